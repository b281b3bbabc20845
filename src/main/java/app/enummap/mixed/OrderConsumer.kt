/*
 * Ignores the received order and reloads the view model's open positions once an order result
 * arrives.
 */
package app.enummap.mixed

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class OrderConsumer(private val viewModel: OpenOrdersViewModel):Consumer<Response.Order> {
    override fun accept(t: Response.Order) {
        viewModel.loadPositions()

    }
}
