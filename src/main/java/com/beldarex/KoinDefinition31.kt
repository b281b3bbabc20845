/*
 * Builds an OrderBookViewModel from a single MarketDataSource lookup through the captured
 * ModuleDefinition; the ParameterList argument is not read.
 */
package com.beldarex

import app.api.MarketDataSource
import app.trade.orderbook.OrderBookViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

class KoinDefinition31(private val scope: ModuleDefinition) : Lambda<OrderBookViewModel>(1), (org.koin.core.parameter.ParameterList) -> OrderBookViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): OrderBookViewModel {
        // A new view model is created per call; a null or non-MarketDataSource result makes the
        // cast throw.
        return OrderBookViewModel(
            scope.f.a.a(InstanceRequest("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
