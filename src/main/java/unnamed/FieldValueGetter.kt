/*
 * Maps a TradingPairTicker to its base field. All three states return the same value, and the
 * companion holds one shared instance per state.
 */
package unnamed

import app.campaign.TradingPairTicker
import kotlin.jvm.internal.Lambda

class FieldValueGetter(private val state: Int) : Lambda<Any?>(1), (TradingPairTicker) -> Any? {

    override fun invoke(it: TradingPairTicker): Any? {
        return when (state) {
            0 -> it.base
            1 -> it.base
            2 -> it.base
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val firstGetter = FieldValueGetter(0)
        @JvmField
        val secondGetter = FieldValueGetter(1)
        @JvmField
        val thirdGetter = FieldValueGetter(2)
    }
}
