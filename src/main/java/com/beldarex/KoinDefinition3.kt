package com.beldarex

import app.exchange.common.MarketRepository
import app.exchange.common.getMarketRepository
import q.b.c.c.a_2
import kotlin.jvm.internal.Lambda

/**
 * module.context is read on every call rather than captured when this is constructed.
 */
class KoinDefinition3(private val module: BeldarexAppModule) : Lambda<MarketRepository>(1), (a_2) -> MarketRepository {
    override fun invoke(holder: a_2): MarketRepository {
        return getMarketRepository(module.context)
    }
}
