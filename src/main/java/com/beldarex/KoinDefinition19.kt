package com.beldarex

import app.api.MarketDataSource
import app.exchange.ui.funding.FundingViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new FundingViewModel. A null result, or one that is not a MarketDataSource,
 * makes the cast throw.
 */
class KoinDefinition19(private val scope: a_2) : Lambda<FundingViewModel>(1), (q.b.c.c.a_2) -> FundingViewModel {
    override fun invoke(holder: q.b.c.c.a_2): FundingViewModel {
        return FundingViewModel(
            scope.f.a.a(g_2("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
