/*
 * Turns a TradingPairTicker into its negated price, change rate or volume value (ids 0, 1, 2).
 * With this key, an ascending order puts larger values first. For example, prices 5 and 9 give -5
 * and -9, so 9 sorts ahead of 5.
 */
package unnamed

import app.campaign.TradingPairTicker
import kotlin.jvm.internal.Lambda

class NegatedFieldSelector(val `$id`: Int) : Lambda<Double>(1), (TradingPairTicker) -> Double {
    companion object {
        @JvmField
        val instanceKind0 = NegatedFieldSelector(0)
        @JvmField
        val instanceKind1 = NegatedFieldSelector(1)
        @JvmField
        val instanceKind2 = NegatedFieldSelector(2)
    }

    override fun invoke(tradingPairTicker: TradingPairTicker): Double {
        when (this.`$id`) {
            0 -> {
                return -tradingPairTicker.price.toDouble()
            }
            1 -> {
                return -tradingPairTicker.changeRate
            }
            2 -> {
                return -tradingPairTicker.volumeValue
            }
            else -> throw NullPointerException()
        }
    }
}
