/*
 * Returns a TradingPairTicker's base for index 0, 1 or 2, so FIRST, SECOND and THIRD give the same
 * result. Any other index throws NullPointerException.
 */
package unnamed

import app.campaign.TradingPairTicker

class OrderFieldGetter(val caseIndex: Int) : (TradingPairTicker) -> Any {

    override fun invoke(tradingPairTicker: TradingPairTicker): Any {
        return when (caseIndex) {
            0, 1, 2 -> tradingPairTicker.base
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val FIRST = OrderFieldGetter(0)

        @JvmField
        val SECOND = OrderFieldGetter(1)

        @JvmField
        val THIRD = OrderFieldGetter(2)
    }
}
