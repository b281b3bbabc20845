/*
 * Builds an OrderListViewModel from a single TradingService lookup made through the
 * ModuleDefinition captured at construction; the ParameterList argument is ignored.
 */
package com.beldarex

import app.api.TradingService
import app.exchange.ui.trade.orders.OrderListViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition17(private val scope: ModuleDefinition) : Lambda<OrderListViewModel>(1), (org.koin.core.parameter.ParameterList) -> OrderListViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): OrderListViewModel {
        // Every call constructs a new view model; a null or non-TradingService result makes the
        // cast throw.
        return OrderListViewModel(
            scope.f.a.a(InstanceRequest("", TradingService::class, null, DefaultParams)) as TradingService
        )
    }
}
