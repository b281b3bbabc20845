/*
 * When a non-null trading pair is published, hands it to the fragment and then reloads the
 * fragment's orders.
 */
package app.exchange.orders

import androidx.lifecycle.Observer
import com.beldarex.model.TradingPair

class PairChangeObserver(fragment: OrderListFragment) : Observer<Any?> {

    private val fragment = fragment

    override fun onChanged(o: Any?) {
        val pair = o as TradingPair? ?: return
        fragment.onPairSelected(pair)
        fragment.invokeReloadOrders()
    }
}
