/*
 * Observes an order-book list and pushes it into the fragment's ask RecyclerView (id 0) or bid
 * RecyclerView (id 1). It keeps the scroll position and stops any pull-to-refresh spinner. Updates
 * are dropped unless the fragment's updatePending flag is set, and this observer reads that flag
 * but never clears it. Both branches take the same steps and differ only in the RecyclerView id.
 */
package unnamed

import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.trade.orderbook.OrderBookAdapter
import com.beldarex.exchange.R
import com.beldarex.features.trade.book.OrderBookFragment
import com.beldarex.model.OrderBookItem

class OrderBookListObserver<T>(val `$id`: Int, val `$data`: OrderBookFragment) : Observer<T> {
    override fun onChanged(t: T) {
        when (this.`$id`) {
            0 -> {
                // Only the check that t is a List happens here. The element type is not checked.
                val items = t as List<OrderBookItem>
                // While updatePending is false, the RecyclerView and the refresh spinner are both
                // left untouched.
                if (!`$data`.updatePending) {
                    return
                }
                // The view is null before the fragment's view exists or after it is destroyed, so
                // the list update is skipped then.
                val recyclerView = `$data`.view?.findViewById<RecyclerView>(R.id.ask_book)
                if (recyclerView != null) {
                    // Keep the scroll position across the list update
                    val state: Parcelable? = recyclerView.layoutManager?.onSaveInstanceState()
                    // The RecyclerView must already have an OrderBookAdapter. A missing or
                    // different adapter makes this cast throw.
                    val adapter = recyclerView.adapter as OrderBookAdapter
                    // The adapter gets a mutable copy, not the observed list itself.
                    adapter.setItems(items.toMutableList())
                    // If there is no layout manager, both the save and the restore are skipped.
                    recyclerView.layoutManager?.onRestoreInstanceState(state)
                }
                // This step runs even when the RecyclerView was not found. Unlike the line above,
                // requireView throws if the fragment has no view.
                if (`$data`.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing) {
                    `$data`.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                }
                return
            }
            1 -> {
                val items2 = t as List<OrderBookItem>
                if (!`$data`.updatePending) {
                    return
                }
                val recyclerView2 = `$data`.view?.findViewById<RecyclerView>(R.id.bid_book)
                if (recyclerView2 != null) {
                    // Keep the scroll position across the list update
                    val state2: Parcelable? = recyclerView2.layoutManager?.onSaveInstanceState()
                    val adapter2 = recyclerView2.adapter as OrderBookAdapter
                    adapter2.setItems(items2.toMutableList())
                    recyclerView2.layoutManager?.onRestoreInstanceState(state2)
                }
                if (`$data`.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing) {
                    `$data`.requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
                }
                return
            }
            else -> throw NullPointerException()
        }
    }
}
