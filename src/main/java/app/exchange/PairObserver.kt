/*
 * LiveData observer that passes each non-null pair to the fragment's onBookData, treating both
 * halves as BookItem lists; null updates are ignored.
 */
package app.exchange

import androidx.lifecycle.Observer
import com.beldarex.features.exchange.ExchangeFragment
import com.beldarex.features.exchange.book.BookItem

internal class PairObserver(private val fragment: ExchangeFragment) : Observer<Pair<*, *>?> {

    override fun onChanged(data: Pair<*, *>?) {
        data?.let {
            // The cast is unchecked because of generic erasure, so the element types are not
            // verified here.
            fragment.onBookData(data as Pair<List<BookItem>, List<BookItem>>)
        }
    }
}
