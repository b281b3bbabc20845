/*
 * Rx action that refreshes the order list fragment when run.
 */
package app.exchange.orders

import io.reactivex.functions.Action

class RefreshOrdersAction(fragment: OrderListFragment) : Action {

    private val fragment = fragment

    override fun run() {
        with(fragment) { refresh() }
    }
}
