/*
 * Builds a FundingFormViewModel from three class-keyed lookups through the captured
 * ModuleDefinition, each with an empty name and DefaultParams; the ParameterList is ignored.
 */
package com.beldarex

import app.api.LendingRepository
import app.api.MarketDataSource
import app.api.WalletApi
import app.funding.form.FundingFormViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition20(private val scope: ModuleDefinition) : Lambda<FundingFormViewModel>(1), (org.koin.core.parameter.ParameterList) -> FundingFormViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): FundingFormViewModel {
        // Left-to-right evaluation requests LendingRepository, then WalletApi, then
        // MarketDataSource; if any lookup returns null or the wrong type, its cast throws and no
        // view model is built.
        return FundingFormViewModel(
            scope.f.a.a(InstanceRequest("", LendingRepository::class, null, DefaultParams)) as LendingRepository,
            scope.f.a.a(InstanceRequest("", WalletApi::class, null, DefaultParams)) as WalletApi,
            scope.f.a.a(InstanceRequest("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
