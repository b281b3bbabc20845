package com.beldarex

import app.api.TradingService
import app.exchange.ui.trade.editorder.OpenOrdersViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new OpenOrdersViewModel. A null result, or one that is not a TradingService,
 * makes the cast throw.
 */
class KoinDefinition30(private val scope: a_2) : Lambda<OpenOrdersViewModel>(1), (q.b.c.c.a_2) -> OpenOrdersViewModel {
    override fun invoke(holder: q.b.c.c.a_2): OpenOrdersViewModel {
        return OpenOrdersViewModel(
            scope.f.a.a(g_2("", TradingService::class, null, DefaultParams)) as TradingService
        )
    }
}
