/*
 * After a removal, deletes the order with the given id from the fragment's openOrders list and
 * refreshes the view model's view cache.
 */
package app.exchange.orders

import io.reactivex.functions.Consumer

class OrderRemoveConsumer(private val fragment: OrderListFragment, private val orderId: String) :
    Consumer<Any> {
    override fun accept(result: Any) {
        val list = fragment.openOrders

        val foundSetOrder = list.indexOfFirst { it.orderId == orderId }

        if (foundSetOrder >= 0) {
            list.removeAt(foundSetOrder)
        }

        // This refresh runs even when no matching order was found.
        fragment.viewModel.viewCache.refresh()
    }
}
