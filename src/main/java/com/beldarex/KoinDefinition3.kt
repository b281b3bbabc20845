/*
 * Supplies a MarketRepository by handing the context of the BeldarexAppModule given at
 * construction to getMarketRepository; the ParameterList goes unused.
 */
package com.beldarex

import app.exchange.common.MarketRepository
import app.exchange.common.getMarketRepository
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

class KoinDefinition3(private val module: BeldarexAppModule) : Lambda<MarketRepository>(1), (ParameterList) -> MarketRepository {
    override fun invoke(holder: ParameterList): MarketRepository {
        return getMarketRepository(module.context)
    }
}
