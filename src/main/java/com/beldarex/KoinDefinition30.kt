/*
 * Builds an OpenOrdersViewModel from one TradingService lookup through the ModuleDefinition
 * captured at construction; the ParameterList argument is ignored.
 */
package com.beldarex

import app.api.TradingService
import app.exchange.ui.trade.editorder.OpenOrdersViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition30(private val scope: ModuleDefinition) : Lambda<OpenOrdersViewModel>(1), (org.koin.core.parameter.ParameterList) -> OpenOrdersViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): OpenOrdersViewModel {
        // Each call yields a new view model; a null or non-TradingService result makes the cast
        // throw.
        return OpenOrdersViewModel(
            scope.f.a.a(InstanceRequest("", TradingService::class, null, DefaultParams)) as TradingService
        )
    }
}
