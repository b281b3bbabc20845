/*
 * A stateless singleton function that ignores its ParameterList and builds a fresh
 * TradeSourceViewModel with no arguments on every call.
 */
package com.beldarex

import app.model.summary.TradeSourceViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParameterList

object KoinDefinition15 : Lambda<TradeSourceViewModel>(1), (ParameterList) -> TradeSourceViewModel {
    override fun invoke(holder: ParameterList): TradeSourceViewModel {
        return TradeSourceViewModel()
    }
}
