/*
 * Copies the view model's loading flag into the fragment, and while loading schedules the
 * fragment's update runnable to run 500 ms later.
 */
package app.trade.orderbook

import androidx.lifecycle.Observer
import com.beldarex.features.trade.book.OrderBookFragment

class LoadingObserver(private val fragment: OrderBookFragment) : Observer<Boolean> {

    override fun onChanged(updating: Boolean) {
        fragment.updatePending = updating
        if (updating) {
            // Removing first keeps at most one run pending, so repeated true values push the run
            // back instead of stacking runs.
            fragment.handler.removeCallbacks(fragment.updateRunnable)
            fragment.handler.postDelayed(fragment.updateRunnable, 500)
        }
    }
}
