/*
 * Ignores each received order and reloads pair data using the orderId given at construction.
 */
package app.errors.codes

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class OrderRefreshConsumer(
    private val orderId: String,
    private val viewModel: TradeFormViewModel
): Consumer<Response.Order> {

    override fun accept(order: Response.Order) {
        viewModel.loadPairData(orderId)
    }
}
