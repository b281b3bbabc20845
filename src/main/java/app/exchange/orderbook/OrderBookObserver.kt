/*
 * On a new snapshot, clears the view model's pending bookUpdates, replaces the book view's
 * contents with the snapshot and resets it, gated by ifAllNonNull with the view's trading pair.
 */
package app.exchange.orderbook

import androidx.lifecycle.Observer
import app.common.ifAllNonNull
import com.beldarex.model.BookResponse

internal class OrderBookObserver<T>(private val fragment: OrderBookFragment2) : Observer<T> {

    override fun onChanged(o: T) {
        val snapshot = o as BookResponse.OrderBookData?
        ifAllNonNull(snapshot, fragment.bookPageView.mTradingPair) {
            fragment.viewModel.bookUpdates.clear()
            fragment.bookPageView.apply {
                updateSnapshot(snapshot!!)
                reset()
            }
        }
    }


}
