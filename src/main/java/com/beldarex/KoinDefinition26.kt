package com.beldarex

import app.api.MarketDataSource
import app.privalin.PrivaLinViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.dsl.context.ModuleDefinition
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new PrivaLinViewModel. A null result, or one that is not a
 * MarketDataSource, makes the cast throw.
 */
class KoinDefinition26(private val scope: ModuleDefinition) : Lambda<PrivaLinViewModel>(1), (org.koin.core.parameter.ParameterList) -> PrivaLinViewModel {
    override fun invoke(holder: org.koin.core.parameter.ParameterList): PrivaLinViewModel {
        return PrivaLinViewModel(
            scope.f.a.a(InstanceRequest("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
