/*
 * Reloads the fragment's orders on every change and ignores the emitted value.
 */
package app.exchange.orders

import androidx.lifecycle.Observer

class RefreshObserver(fragment: OrderListFragment) : Observer<Any?> {

    private val fragment = fragment

    override fun onChanged(o: Any?) {
        fragment.invokeReloadOrders()
    }
}
