/*
 * Stores each received map of currency labels in MarketDataCache, replacing the labels through
 * setCurrencyLabels.
 */
package app.enummap.transfer

import app.main.MarketDataCache
import io.reactivex.functions.Consumer

object MapConsumer : Consumer<Map<String, String>> {
    override fun accept(it: Map<String, String>) {
        MarketDataCache.setCurrencyLabels(it)
    }
}
