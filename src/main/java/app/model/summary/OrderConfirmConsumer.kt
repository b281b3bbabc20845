/*
 * Acts on a Boolean result for one order. On true it re-enables the fragment's buttons, hides the
 * progress bar and shows the abnormal-order dialog built for the order. On false it submits the
 * order at once.
 */
package app.model.summary

import android.widget.ProgressBar
import com.beldarex.exchange.R
import com.beldarex.model.Order
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

class OrderConfirmConsumer(private val fragment: TradeFormFragment,
                              private val order: Order) : Consumer<Boolean> {
    override fun accept(mayExecuteImmediately: Boolean) {
        when (mayExecuteImmediately) {
            true -> {
                fragment.setButtonsEnabled(true)
                // RxView.visibility's consumer maps false to View.GONE by default.
                RxView.visibility(fragment.view!!.findViewById<ProgressBar>(R.id.progressbar)).accept(false)
                fragment.buildAbnormalOrderDialog(order).show()
            }
            false -> fragment.submitOrder(order)
        }
    }
}
