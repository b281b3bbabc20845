package com.beldarex

import app.api.LendingRepository
import app.api.MarketDataSource
import app.exchange.ui.funding.store.FundingDataStore
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new FundingDataStore. MarketDataSource is obtained before LendingRepository,
 * and a null or wrongly typed result fails its cast.
 */
class KoinDefinition21(private val scope: a_2) : Lambda<FundingDataStore>(1), (q.b.c.c.a_2) -> FundingDataStore {
    override fun invoke(holder: q.b.c.c.a_2): FundingDataStore {
        return FundingDataStore(
            scope.f.a.a(g_2("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource,
            scope.f.a.a(g_2("", LendingRepository::class, null, DefaultParams)) as LendingRepository
        )
    }
}
