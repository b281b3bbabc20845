/*
 * Combines three Rx streams into a submit-enabled flag, ignoring their values and reading
 * fragment.order afresh on every emission.
 */
package app.model.summary

import com.beldarex.model.Type
import io.reactivex.functions.Function3

class OrderSubmitCombiner<T1, T2, T3, R>(
    private val fragment: TradeFormFragment
) : Function3<T1, T2, T3, R> {

    override fun apply(t1: T1, t2: T2, t3: T3): R {
        val order = fragment.order
        // With no order, the result is false. Otherwise the amount must be valid, and the prices
        // must also be valid unless the order is MARKET. validatePrices still runs for market
        // orders. The cast needs R to be Boolean.
        return if (order != null) {
            val amountValid = fragment.isOrderValid(order)
            val orderValid = fragment.validatePrices(order)
            (amountValid && (order.type == Type.MARKET || orderValid)) as R
        } else {
            false as R
        }
    }
}
