package com.beldarex

import app.api.TradingService
import app.api.WalletApi
import app.errors.codes.TradeFormViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new TradeFormViewModel. TradingService is obtained before WalletApi, and a null
 * or wrongly typed result fails its cast.
 */
class KoinDefinition16(private val scope: a_2) : Lambda<TradeFormViewModel>(1), (q.b.c.c.a_2) -> TradeFormViewModel {
    override fun invoke(holder: q.b.c.c.a_2): TradeFormViewModel {
        return TradeFormViewModel(
            scope.f.a.a(g_2("", TradingService::class, null, DefaultParams)) as TradingService,
            scope.f.a.a(g_2("", WalletApi::class, null, DefaultParams)) as WalletApi
        )
    }
}
