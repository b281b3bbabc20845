/*
 * A stateless singleton function that ignores its ParameterList and builds a new ChartViewModel
 * with no arguments on each call.
 */
package com.beldarex

import app.trade.chart2.ChartViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParameterList

object KoinDefinition29 : Lambda<ChartViewModel>(1), (ParameterList) -> ChartViewModel {
    override fun invoke(holder: ParameterList): ChartViewModel {
        return ChartViewModel()
    }
}
