/*
 * Converts trade stream messages into display trades on the trades page and passes the response on
 * unchanged. Each price is formatted to the pair's quote increment scale and each timestamp is
 * rendered as a time. A snapshot list is applied in its given order with the flag true. An update
 * list is reversed and applied with the flag false.
 */
package app.exchange.orderbook

import com.beldarex.model.TradeResponse
import com.beldarex.model.TradingPair
import app.common.formatDoubleWithDigits
import app.common.formatTime
import app.trading.sides.Trade
import java.util.Date
import io.reactivex.functions.Function

internal class TradeListMapper(val fragment: OrderBookFragment2, val pair: TradingPair) : Function<TradeResponse, TradeResponse> {
    override fun apply(tradeResponse: TradeResponse) = tradeResponse.apply {
        tradeResponse.snapshot?.run {
            asSequence().map { trade ->
                Trade(trade.price.toDouble().formatDoubleWithDigits(pair.minQuoteIncrementScale()),
                        trade.makerSide,
                        trade.size,
                        trade.timestamp.let(::Date).formatTime(),
                        pair,
                        trade.tradeId)
            }.toMutableList().also {
                if (it.size >= 0) {
                    fragment.tradePageView.updateTrades(it, true)
                }
            }
        }

        tradeResponse.update?.run {
            asSequence().map { trade ->
                Trade(trade.price.toDouble().formatDoubleWithDigits(pair.minQuoteIncrementScale()),
                        trade.makerSide,
                        trade.size,
                        trade.timestamp.let(::Date).formatTime(),
                        pair,
                        trade.tradeId)
            }.toList().apply {
                // The update order is reversed before display, so a batch [a, b, c] is shown as
                // [c, b, a].
                reversed().toMutableList().also {
                    // An empty update is skipped, so the page is not touched for a message without
                    // trades.
                    if (it.count() > 0) {
                        fragment.tradePageView.updateTrades(it, false)
                    }
                }
            }
        }
    }

}
