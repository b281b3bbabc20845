/*
 * Builds a FundingOfferViewModel from three lookups through the captured ModuleDefinition, each
 * keyed by class with an empty name and DefaultParams; the ParameterList goes unread.
 */
package com.beldarex

import app.api.LendingRepository
import app.api.MarketDataSource
import app.api.WalletApi
import app.funding.renew.FundingOfferViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition22(private val scope: ModuleDefinition) : Lambda<FundingOfferViewModel>(1), (org.koin.core.parameter.ParameterList) -> FundingOfferViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): FundingOfferViewModel {
        // Requests run as MarketDataSource, LendingRepository, WalletApi, following the
        // constructor's parameter order; a null or wrongly typed result throws at its cast.
        return FundingOfferViewModel(
            scope.f.a.a(InstanceRequest("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource,
            scope.f.a.a(InstanceRequest("", LendingRepository::class, null, DefaultParams)) as LendingRepository,
            scope.f.a.a(InstanceRequest("", WalletApi::class, null, DefaultParams)) as WalletApi
        )
    }
}
