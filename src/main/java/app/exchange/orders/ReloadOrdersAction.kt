/*
 * Rx action that calls the fragment's refresh when it runs.
 */
package app.exchange.orders

import io.reactivex.functions.Action

class ReloadOrdersAction(fragment: OrderListFragment) : Action {

    private val fragment = fragment

    override fun run() {
        fragment.refresh()
    }
}
