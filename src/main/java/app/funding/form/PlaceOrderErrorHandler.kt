/*
 * Reports a failed funding order by setting a status message naming an offer for ASK and a bid
 * otherwise, then printing the stack trace.
 */
package app.funding.form

import com.beldarex.model.Side
import io.reactivex.functions.Consumer

internal class PlaceOrderErrorHandler(
    private val viewModel: FundingFormViewModel,
    private val side: Side
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        val type = if (side == Side.ASK) "offer" else "bid"
        viewModel.statusMessage.value = "Funding $type place failed"
        it.printStackTrace()
    }
}
