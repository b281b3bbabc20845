package com.beldarex

import app.api.MarketDataSource
import app.trade.orderbook.OrderBookViewModel
import q.b.c.b.g_2
import q.b.d.a.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each call builds a new OrderBookViewModel. A null result, or one that is not a MarketDataSource,
 * makes the cast throw.
 */
class KoinDefinition31(private val scope: a_2) : Lambda<OrderBookViewModel>(1), (q.b.c.c.a_2) -> OrderBookViewModel {
    override fun invoke(holder: q.b.c.c.a_2): OrderBookViewModel {
        return OrderBookViewModel(
            scope.f.a.a(g_2("", MarketDataSource::class, null, DefaultParams)) as MarketDataSource
        )
    }
}
