/*
 * Returns a TickerItem's base for index 0, 1 or 2, so the three companion instances agree. The
 * Any? result allows a null base.
 */
package unnamed

import com.beldarex.model.TickerItem

class TickerBaseGetter(val caseIndex: Int) : (TickerItem) -> Any? {

    override fun invoke(tickerItem: TickerItem): Any? {
        return when (caseIndex) {
            0, 1, 2 -> tickerItem.base
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val FIRST = TickerBaseGetter(0)

        @JvmField
        val SECOND = TickerBaseGetter(1)

        @JvmField
        val THIRD = TickerBaseGetter(2)
    }
}
