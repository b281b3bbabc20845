/*
 * Stores a pair of doubles on the fund binding, the first as stopPrice and the second as
 * stopTotal, then revalidates the current order.
 */
package app.trade.editorder

import com.beldarex.features.trade.order.EditOrderActivity
import io.reactivex.functions.Consumer

class EditOrderPairConsumer<T>(
    private val activity: EditOrderActivity
) : Consumer<Pair<Double, Double>> {

    override fun accept(it: Pair<Double, Double>) {
        // Going through toString keeps the short decimal form, so 0.1 stays 0.1. NaN or infinite
        // values make toBigDecimal throw.
        activity.fundBinding.stopPrice = it.first.toString().toBigDecimal()
        activity.fundBinding.stopTotal = it.second.toString().toBigDecimal()
        activity.isOrderValid(activity.orderBinding)
    }
}
