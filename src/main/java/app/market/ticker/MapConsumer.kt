/*
 * Stores a received string-to-string map as the exchange cache's explorer map.
 */
package app.market.ticker

import app.exchange.ExchangeDataCache
import io.reactivex.functions.Consumer

internal object MapConsumer: Consumer<Any?> {
    override fun accept(any: Any?) {
        val map = any as Map<String, String>
        ExchangeDataCache.setExplorerMap(map)
    }
}
