/*
 * Maps a TradingPairTicker to one field chosen by caseIndex: FIRST the price, SECOND changeRate,
 * THIRD volumeValue. Other indexes throw NullPointerException.
 */
package unnamed

import app.campaign.TradingPairTicker

class OrderValueMapper(val caseIndex: Int) : (TradingPairTicker) -> Any {

    override fun invoke(tradingPairTicker: TradingPairTicker): Any {
        return when (caseIndex) {
            0 -> (tradingPairTicker.price.toDouble())
            1 -> tradingPairTicker.changeRate
            2 -> tradingPairTicker.volumeValue
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val FIRST = OrderValueMapper(0)

        @JvmField
        val SECOND = OrderValueMapper(1)

        @JvmField
        val THIRD = OrderValueMapper(2)
    }
}
