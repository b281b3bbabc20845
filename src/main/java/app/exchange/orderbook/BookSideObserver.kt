/*
 * Casts each observed value to a BooksObject and Side pair and, gated by ifAllNonNull with the
 * book view's trading pair, applies that one side to the book view, then resets it.
 */
package app.exchange.orderbook

import androidx.lifecycle.Observer
import app.common.ifAllNonNull
import com.beldarex.model.BooksObject
import com.beldarex.model.Side

internal class BookSideObserver<T>(private val fragment: OrderBookFragment2) : Observer<T> {

    override fun onChanged(o: T) {
        val pair = o as Pair<BooksObject, Side>?
        ifAllNonNull(pair, fragment.bookPageView.mTradingPair) {
            fragment.bookPageView.apply {
                applyUpdate(pair!!.first, pair.second)
                reset()
            }
        }
    }


}
