/*
 * Returns a TickerItem's base for any of FIRST, SECOND or THIRD. An index outside 0 to 2 throws
 * NullPointerException.
 */
package unnamed

import com.beldarex.model.TickerItem

class TickerBaseMapper(val caseIndex: Int) : (TickerItem) -> Any? {

    override fun invoke(tickerItem: TickerItem): Any? {
        return when (caseIndex) {
            0, 1, 2 -> tickerItem.base
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val FIRST = TickerBaseMapper(0)

        @JvmField
        val SECOND = TickerBaseMapper(1)

        @JvmField
        val THIRD = TickerBaseMapper(2)
    }
}
