/*
 * Builds a TradeViewModel from two lookups through the ModuleDefinition captured at construction;
 * the ParameterList argument is never read.
 */
package com.beldarex

import app.api.TradingService
import app.exchange.api.UserRepository
import app.trade.view.TradeViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition28(private val scope: ModuleDefinition) : Lambda<TradeViewModel>(1), (org.koin.core.parameter.ParameterList) -> TradeViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): TradeViewModel {
        // TradingService is requested before UserRepository, following argument order; if either
        // result is null or of another type, its cast throws.
        return TradeViewModel(
            scope.f.a.a(InstanceRequest("", TradingService::class, null, DefaultParams)) as TradingService,
            scope.f.a.a(InstanceRequest("", UserRepository::class, null, DefaultParams)) as UserRepository
        )
    }
}
