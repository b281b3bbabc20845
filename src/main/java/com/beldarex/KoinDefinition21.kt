/*
 * Builds a FundingDataStore from two lookups through the ModuleDefinition captured at
 * construction; the ParameterList argument is unused.
 */
package com.beldarex

import app.api.LendingRepository
import app.api.MarketDataSource
import app.exchange.ui.funding.store.FundingDataStore
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition21(private val scope: ModuleDefinition) : Lambda<FundingDataStore>(1), (org.koin.core.parameter.ParameterList) -> FundingDataStore {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): FundingDataStore {
        // MarketDataSource is requested before LendingRepository, matching parameter order; a null
        // or mistyped result fails its cast, and each call makes a new store.
        return FundingDataStore(
            scope.f.a.a(InstanceRequest("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource,
            scope.f.a.a(InstanceRequest("", LendingRepository::class, null, DefaultParams)) as LendingRepository
        )
    }
}
