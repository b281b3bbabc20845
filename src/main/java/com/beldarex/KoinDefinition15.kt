package com.beldarex

import app.model.summary.TradeSourceViewModel
import kotlin.jvm.internal.Lambda
import q.b.c.c.a_2

/**
 * This object keeps no state, so one shared instance is enough. Each call returns a fresh
 * TradeSourceViewModel.
 */
object KoinDefinition15 : Lambda<TradeSourceViewModel>(1), (a_2) -> TradeSourceViewModel {
    override fun invoke(holder: a_2): TradeSourceViewModel {
        return TradeSourceViewModel()
    }
}
