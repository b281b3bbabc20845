package app.enummap.transfer

import app.main.MarketDataCache
import i.c.d.e_2

object MapConsumer : e_2<Map<String, String>> {
    override fun accept(it: Map<String, String>) {
        // Hands the received map to MarketDataCache as its currency labels.
        MarketDataCache.setCurrencyLabels(it)
    }
}
