/*
 * Builds a FundingViewModel from one MarketDataSource lookup through the ModuleDefinition captured
 * at construction; the ParameterList argument is not read.
 */
package com.beldarex

import app.api.MarketDataSource
import app.exchange.ui.funding.FundingViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition19(private val scope: ModuleDefinition) : Lambda<FundingViewModel>(1), (org.koin.core.parameter.ParameterList) -> FundingViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): FundingViewModel {
        // A new view model comes back per call; a null or non-MarketDataSource result makes the
        // cast throw.
        return FundingViewModel(
            scope.f.a.a(InstanceRequest("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
