package com.beldarex

import app.api.LendingRepository
import app.api.MarketDataSource
import app.api.WalletApi
import app.exchange.ui.funding.loan.FundingLoanViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new FundingLoanViewModel. LendingRepository, WalletApi and then
 * MarketDataSource are obtained in argument order, and a null or wrongly typed result fails its
 * cast.
 */
class KoinDefinition23(private val scope: a_2) : Lambda<FundingLoanViewModel>(1), (q.b.c.c.a_2) -> FundingLoanViewModel {
    override fun invoke(holder: q.b.c.c.a_2): FundingLoanViewModel {
        return FundingLoanViewModel(
            scope.f.a.a(g_2("", LendingRepository::class, null, DefaultParams)) as LendingRepository,
            scope.f.a.a(g_2("", WalletApi::class, null, DefaultParams)) as WalletApi,
            scope.f.a.a(g_2("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
