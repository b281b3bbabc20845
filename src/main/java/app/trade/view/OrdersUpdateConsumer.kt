/*
 * Forwards each orders socket message's update to the view model and skips messages with a null
 * update.
 */
package app.trade.view

import com.beldarex.model.OrdersResponse
import io.reactivex.functions.Consumer

class OrdersUpdateConsumer<T>(private val viewModel: TradeViewModel) : Consumer<T> {

    override fun accept(item: T) {
        val responseObj = item as OrdersResponse
        responseObj.update?.let { TradeViewModel.onOrdersUpdate(viewModel, it) }
    }
}
