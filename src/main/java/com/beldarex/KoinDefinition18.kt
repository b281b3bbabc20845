package com.beldarex

import app.api.MarketDataSource
import app.api.TradingService
import app.exchange.api.UserRepository
import app.exchange.MarketViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new MarketViewModel. Arguments are obtained in constructor order,
 * MarketDataSource first, and a null or wrongly typed result fails its cast.
 */
class KoinDefinition18(private val scope: a_2) : Lambda<MarketViewModel>(1), (q.b.c.c.a_2) -> MarketViewModel {
    override fun invoke(holder: q.b.c.c.a_2): MarketViewModel {
        return MarketViewModel(
            scope.f.a.a(g_2("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource,
            scope.f.a.a(g_2("", TradingService::class, null, DefaultParams)) as TradingService,
            scope.f.a.a(g_2("", UserRepository::class, null, DefaultParams)) as UserRepository
        )
    }
}
