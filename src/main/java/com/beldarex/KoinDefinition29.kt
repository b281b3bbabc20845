package com.beldarex

import app.trade.chart2.ChartViewModel
import kotlin.jvm.internal.Lambda
import q.b.c.c.a_2

/**
 * This object keeps no state, so one shared instance is enough. Each call returns a fresh
 * ChartViewModel.
 */
object KoinDefinition29 : Lambda<ChartViewModel>(1), (a_2) -> ChartViewModel {
    override fun invoke(holder: a_2): ChartViewModel {
        return ChartViewModel()
    }
}
