/*
 * Resets the trades page after each emitted trade response without reading the response.
 */
package app.exchange.orderbook

import com.beldarex.model.TradeResponse
import io.reactivex.functions.Consumer

class TradesSuccessHandler(val fragment: OrderBookFragment2) : Consumer<TradeResponse> {
    override fun accept(response: TradeResponse) {
        fragment.tradePageView.reset()
    }

}
