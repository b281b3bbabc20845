package com.beldarex

import app.api.LendingRepository
import app.api.MarketDataSource
import app.api.WalletApi
import app.funding.renew.FundingOfferViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new FundingOfferViewModel. MarketDataSource, LendingRepository and then
 * WalletApi are obtained in argument order, and a null or wrongly typed result fails its cast.
 */
class KoinDefinition22(private val scope: a_2) : Lambda<FundingOfferViewModel>(1), (q.b.c.c.a_2) -> FundingOfferViewModel {
    override fun invoke(holder: q.b.c.c.a_2): FundingOfferViewModel {
        return FundingOfferViewModel(
            scope.f.a.a(g_2("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource,
            scope.f.a.a(g_2("", LendingRepository::class, null, DefaultParams)) as LendingRepository,
            scope.f.a.a(g_2("", WalletApi::class, null, DefaultParams)) as WalletApi
        )
    }
}
