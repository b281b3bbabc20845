/*
 * Turns a TickerItem into its volume, price or 24h variation (ids 0, 1, 2) as a Double key for
 * ascending order. NegatedTickerItemSelector returns the same values negated, in the same id
 * order.
 */
package unnamed

import com.beldarex.model.TickerItem
import kotlin.jvm.internal.Lambda

class TickerItemSelector(val `$id`: Int) : Lambda<Double>(1), (TickerItem) -> Double {
    companion object {
        @JvmField
        val instanceKind0 = TickerItemSelector(0)
        @JvmField
        val instanceKind1 = TickerItemSelector(1)
        @JvmField
        val instanceKind2 = TickerItemSelector(2)
    }

    override fun invoke(tickerItem: TickerItem): Double {
        when (this.`$id`) {
            0 -> {
                return tickerItem.getVolume()
            }
            1 -> {
                return tickerItem.price.toDouble()
            }
            2 -> {
                return tickerItem.get24hVariation()
            }
            else -> throw NullPointerException()
        }
    }
}
