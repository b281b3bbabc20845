package com.beldarex

import app.enummap.sort.SelectorViewModel
import kotlin.jvm.internal.Lambda
import q.b.c.c.a_2

/**
 * This object keeps no state, so one shared instance is enough. Each call returns a fresh
 * SelectorViewModel.
 */
object KoinDefinition27 : Lambda<SelectorViewModel>(1), (a_2) -> SelectorViewModel {
    override fun invoke(holder: a_2): SelectorViewModel {
        return SelectorViewModel()
    }
}
