package com.beldarex

import app.api.TradingService
import app.exchange.api.UserRepository
import app.trade.view.TradeViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new TradeViewModel. TradingService is obtained before UserRepository, and a
 * null or wrongly typed result fails its cast.
 */
class KoinDefinition28(private val scope: a_2) : Lambda<TradeViewModel>(1), (q.b.c.c.a_2) -> TradeViewModel {
    override fun invoke(holder: q.b.c.c.a_2): TradeViewModel {
        return TradeViewModel(
            scope.f.a.a(g_2("", TradingService::class, null, DefaultParams)) as TradingService,
            scope.f.a.a(g_2("", UserRepository::class, null, DefaultParams)) as UserRepository
        )
    }
}
