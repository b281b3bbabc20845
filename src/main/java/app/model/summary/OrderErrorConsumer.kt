/*
 * On an error it prints the stack trace and still submits the order, so a failure leads on to
 * submission.
 */
package app.model.summary

import com.beldarex.model.Order
import io.reactivex.functions.Consumer

class OrderErrorConsumer(private val fragment: TradeFormFragment, private val order: Order) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        fragment.submitOrder(order)
    }
}
