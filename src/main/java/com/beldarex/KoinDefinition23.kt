/*
 * Builds a FundingLoanViewModel from three class-keyed lookups through the ModuleDefinition
 * captured at construction; the ParameterList argument is ignored.
 */
package com.beldarex

import app.api.LendingRepository
import app.api.MarketDataSource
import app.api.WalletApi
import app.exchange.ui.funding.loan.FundingLoanViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition23(private val scope: ModuleDefinition) : Lambda<FundingLoanViewModel>(1), (org.koin.core.parameter.ParameterList) -> FundingLoanViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): FundingLoanViewModel {
        // Arguments are evaluated left to right, so LendingRepository is requested first, then
        // WalletApi, then MarketDataSource; each cast throws on null or a mismatched type.
        return FundingLoanViewModel(
            scope.f.a.a(InstanceRequest("", LendingRepository::class, null, DefaultParams)) as LendingRepository,
            scope.f.a.a(InstanceRequest("", WalletApi::class, null, DefaultParams)) as WalletApi,
            scope.f.a.a(InstanceRequest("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
