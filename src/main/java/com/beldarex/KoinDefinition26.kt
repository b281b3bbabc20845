package com.beldarex

import app.api.MarketDataSource
import app.privalin.PrivaLinViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new PrivaLinViewModel. A null result, or one that is not a
 * MarketDataSource, makes the cast throw.
 */
class KoinDefinition26(private val scope: a_2) : Lambda<PrivaLinViewModel>(1), (q.b.c.c.a_2) -> PrivaLinViewModel {
    override fun invoke(holder: q.b.c.c.a_2): PrivaLinViewModel {
        return PrivaLinViewModel(
            scope.f.a.a(g_2("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
