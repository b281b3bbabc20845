/*
 * Passes each open-orders result to the view model, which posts it as the order history list.
 */
package app.trade.view

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class TradeResultConsumer<T>(private val viewModel: TradeViewModel) : Consumer<T> {

    override fun accept(item: T) {
        val result = item as Response.Result
        TradeViewModel.onOrdersResult(viewModel, result)
    }
}
