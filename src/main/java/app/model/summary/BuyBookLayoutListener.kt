/*
 * On each layout pass, fits the buy-book adapter's depth list to the rows that fit on screen and
 * records that count in the fragment's shared maxBookSize, holding the adapter's lock throughout.
 */
package app.model.summary

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import kotlin.math.max

class BuyBookLayoutListener(
    private val fragment: TradeFormFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.buyBookAdapter?.let { adapter ->
            synchronized(adapter) {
                val buyBook: RecyclerView = fragment.requireView().findViewById(R.id.buy_book)
                val manager = buyBook.layoutManager as LinearLayoutManager
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                // A position of 0, or -1 when no row is visible, means the list has not laid out
                // enough rows yet. The listener then stays attached and tries again on the next
                // pass.
                if (lastVisibleItem > 0) {
                    fragment.buyBookAdapter?.let {
                        // Keeps positions 0..lastVisibleItem, so a last visible position of 7
                        // keeps 8 rows.
                        it.updateDepth(
                            it.tradingPair,
                            it.depthItems.subList(0, lastVisibleItem + 1)
                        )
                    }
                    // Detaching here means the trim happens once per registration.
                    fragment.requireView().findViewById<RecyclerView>(R.id.buy_book)
                        .viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The count replaces maxBookSize only while it still holds 20, so a size
                    // already set elsewhere is kept, e.g. 20 becomes 8.
                    if (fragment.maxBookSize == 20) {
                        fragment.maxBookSize = lastVisibleItem + 1
                    }
                } else {
                    // Raises maxBookSize to at least 1 when position 0 is visible; for -1 it is
                    // left unchanged.
                    fragment.maxBookSize = (
                        max(
                            fragment.maxBookSize,
                            lastVisibleItem + 1
                        )
                    )
                }
            }
        }
    }
}
