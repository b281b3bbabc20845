/*
 * An Rx Action that re-enables order entry on the trade form each time it runs.
 */
package app.model.summary

import com.beldarex.model.Request
import io.reactivex.functions.Action

class EnableOrderAction(
    private val fragment: TradeFormFragment,
    order: Request.PlaceOrder
) : Action {
    override fun run() {
        fragment.setOrderEnabled(true)
    }
}
