package com.beldarex

import app.api.TradingService
import app.api.WalletApi
import app.errors.codes.TradingViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new TradingViewModel. TradingService is obtained before WalletApi, and a null
 * or wrongly typed result fails its cast.
 */
class KoinDefinition16(private val scope: a_2) : Lambda<TradingViewModel>(1), (q.b.c.c.a_2) -> TradingViewModel {
    override fun invoke(holder: q.b.c.c.a_2): TradingViewModel {
        return TradingViewModel(
            scope.f.a.a(g_2("", TradingService::class, null, DefaultParams)) as TradingService,
            scope.f.a.a(g_2("", WalletApi::class, null, DefaultParams)) as WalletApi
        )
    }
}
