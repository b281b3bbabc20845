/*
 * Maps a batch of trade messages to Trade rows for one trading pair and posts the list to
 * tradesData, paired with true. Time and price are formatted here, so observers get ready display
 * strings, while size and side are passed through unchanged.
 */
package app.exchange

import app.common.formatDoubleWithDigits
import app.common.formatTime
import app.trading.sides.Trade
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import io.reactivex.functions.Consumer
import java.util.Date

class TradesUpdateConsumer(
    private val pair: TradingPair,
    private val viewModel: MarketViewModel
) : Consumer<List<Response.Trades>> {
    override fun accept(t: List<Response.Trades>) {
        val tradesList = ArrayList<Trade>()
        // Each timestamp is wrapped in a Date, so it must be in epoch milliseconds.
        t.forEach {
            // Price is rounded to the pair's minimum quote increment scale, and the trade id is
            // carried in tradeId.
            tradesList.add(
                Trade(
                    formattedTime = Date(it.timestamp).formatTime(),
                    price = it.price.toDouble().formatDoubleWithDigits(
                        pair.minQuoteIncrementScale()
                    ),
                    size = it.size,
                    side = it.makerSide,
                    tradingPair = pair,
                    tradeId = it.id
                )
            )
        }
        // An empty batch posts nothing, so observers keep the last trade list instead of being
        // cleared.
        if (tradesList.size > 0) {
            viewModel.tradesData.postValue(Pair(tradesList, true))
        }
    }
}
