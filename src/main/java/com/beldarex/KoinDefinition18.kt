/*
 * Builds a MarketViewModel from three lookups through the captured ModuleDefinition, each keyed by
 * class with an empty name and DefaultParams; the ParameterList goes unused.
 */
package com.beldarex

import app.api.MarketDataSource
import app.api.TradingService
import app.exchange.api.UserRepository
import app.exchange.MarketViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition18(private val scope: ModuleDefinition) : Lambda<MarketViewModel>(1), (org.koin.core.parameter.ParameterList) -> MarketViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): MarketViewModel {
        // Requests run in argument order: MarketDataSource, TradingService, then UserRepository;
        // any cast throws on null or a mismatched type.
        return MarketViewModel(
            scope.f.a.a(InstanceRequest("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource,
            scope.f.a.a(InstanceRequest("", TradingService::class, null, DefaultParams)) as TradingService,
            scope.f.a.a(InstanceRequest("", UserRepository::class, null, DefaultParams)) as UserRepository
        )
    }
}
