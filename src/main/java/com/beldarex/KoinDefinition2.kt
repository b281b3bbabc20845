package com.beldarex

import app.exchange.common.TradingRepository
import app.exchange.common.getTradingRepository
import q.b.c.c.a_2
import kotlin.jvm.internal.Lambda

/**
 * module.context is read on every call rather than captured when this is constructed.
 */
class KoinDefinition2(private val module: BeldarexAppModule) : Lambda<TradingRepository>(1), (a_2) -> TradingRepository {
    override fun invoke(holder: a_2): TradingRepository {
        return getTradingRepository(module.context)
    }
}
