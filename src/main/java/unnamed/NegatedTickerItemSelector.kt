/*
 * Gives a TickerItem's negated volume, price or 24h variation (ids 0, 1, 2). TickerItemSelector
 * uses the same id order without the sign change. Ascending order on this key lists larger values
 * first.
 */
package unnamed

import com.beldarex.model.TickerItem
import kotlin.jvm.internal.Lambda

class NegatedTickerItemSelector(val `$id`: Int) : Lambda<Double>(1), (TickerItem) -> Double {
    companion object {
        @JvmField
        val instanceKind0 = NegatedTickerItemSelector(0)
        @JvmField
        val instanceKind1 = NegatedTickerItemSelector(1)
        @JvmField
        val instanceKind2 = NegatedTickerItemSelector(2)
    }

    override fun invoke(tickerItem: TickerItem): Double {
        when (this.`$id`) {
            0 -> {
                // For example, volumes 2.5 and 10 become -2.5 and -10, so 10 sorts ahead.
                return -tickerItem.getVolume()
            }
            1 -> {
                return -tickerItem.price.toDouble()
            }
            2 -> {
                return -tickerItem.get24hVariation()
            }
            else -> throw NullPointerException()
        }
    }
}
