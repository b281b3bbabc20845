package com.beldarex

import app.api.LendingRepository
import app.api.MarketDataSource
import app.api.WalletApi
import app.funding.form.FundingFormViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new FundingFormViewModel. LendingRepository, WalletApi and MarketDataSource
 * are obtained in that order, and a null or wrongly typed result fails its cast.
 */
class KoinDefinition20(private val scope: a_2) : Lambda<FundingFormViewModel>(1), (q.b.c.c.a_2) -> FundingFormViewModel {
    override fun invoke(holder: q.b.c.c.a_2): FundingFormViewModel {
        return FundingFormViewModel(
            scope.f.a.a(g_2("", LendingRepository::class, null, DefaultParams)) as LendingRepository,
            scope.f.a.a(g_2("", WalletApi::class, null, DefaultParams)) as WalletApi,
            scope.f.a.a(g_2("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
