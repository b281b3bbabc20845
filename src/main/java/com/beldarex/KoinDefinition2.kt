/*
 * Supplies a TradingRepository by passing the context of the BeldarexAppModule held since
 * construction to getTradingRepository; the ParameterList is never read.
 */
package com.beldarex

import app.exchange.common.TradingRepository
import app.exchange.common.getTradingRepository
import org.koin.core.parameter.ParameterList
import kotlin.jvm.internal.Lambda

class KoinDefinition2(private val module: BeldarexAppModule) : Lambda<TradingRepository>(1), (ParameterList) -> TradingRepository {
    override fun invoke(holder: ParameterList): TradingRepository {
        return getTradingRepository(module.context)
    }
}
