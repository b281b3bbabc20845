/*
 * Immutable row value for one trade, with price, size and time kept as display strings.
 */
package app.trading.sides

import com.beldarex.model.Side
import com.beldarex.model.TradingPair

data class Trade(
        val price: String,
        val side: Side,
        val size: String,
        val formattedTime: String,
        val tradingPair: TradingPair,
        val tradeId: String
)
