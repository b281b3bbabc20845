package com.beldarex

import app.api.TradingService
import app.exchange.ui.trade.orders.OrderListViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new OrderListViewModel. A null result, or one that is not a TradingService,
 * makes the cast throw.
 */
class KoinDefinition17(private val scope: a_2) : Lambda<OrderListViewModel>(1), (q.b.c.c.a_2) -> OrderListViewModel {
    override fun invoke(holder: q.b.c.c.a_2): OrderListViewModel {
        return OrderListViewModel(
            scope.f.a.a(g_2("", TradingService::class, null, DefaultParams)) as TradingService
        )
    }
}
