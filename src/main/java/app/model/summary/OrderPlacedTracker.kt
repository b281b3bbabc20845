/*
 * Sends an order_placed_client analytics event for each placed order, splitting its trading pair
 * id at the first "-". The part before the dash becomes the currency and the part after becomes
 * the trading pair.
 */
package app.model.summary

import android.content.Context
import app.exchange.ExchangeDataCache
import app.main.AnalyticsEventTracker
import app.main.OrderParams
import com.beldarex.exchange.R
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class OrderPlacedTracker<T>(
    private val context: Context
) : Consumer<Response.Order> {

    override fun accept(it: Response.Order) {
        // The price is the cached ticker named "<part after dash>-<R.string.usdt>", or 1.0 when
        // none matches. For example, id "AAA-BBB" looks up "BBB-" plus that string. With no dash
        // in the id, both substring calls return the whole id.
        val price: Double =
            ExchangeDataCache.tickerItems.firstOrNull { ticker ->
                // USDT
                ticker.pairName == "${it.tradingPairId.substringAfter("-")}-" +
                        "${context.getString(R.string.usdt)}"
            }?.value
                ?: 1.0

        AnalyticsEventTracker.trackEvent(
            "order_placed_client",
            OrderParams(
                currency = it.tradingPairId.substringBefore("-"),
                tradingPair = it.tradingPairId.substringAfter("-"),
                side = it.side,
                price = price.toString(),
                stopPrice = it.stopPrice,
                orderSizeAtPrice = it.price,
                orderId = it.id,
                tradingPairId = it.tradingPairId,
                size = it.size,
                type = it.type,
                source = it.source
            )
        )
    }
}
