/*
 * On each layout pass, fits the sell-book adapter's depth list to the rows visible on screen and
 * updates the fragment's shared maxBookSize, holding the adapter's lock throughout.
 */
package app.model.summary

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import kotlin.math.max

class SellBookLayoutListener(
    private val fragment: TradeFormFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.sellBookAdapter?.let {
            synchronized(it) {
                val sellBook: RecyclerView = fragment.requireView().findViewById(R.id.sell_book)
                val manager = sellBook.layoutManager as LinearLayoutManager
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                // At position 0 or -1, nothing changes and the listener stays attached for the
                // next pass. This differs from the buy book, which still raises maxBookSize there.
                if (lastVisibleItem > 0) {
                    // Keeps positions 0..lastVisibleItem, so a last visible position of 9 keeps 10
                    // rows.
                    fragment.sellBookAdapter?.let { adapter ->
                        adapter.updateDepth(
                            adapter.tradingPair,
                            adapter.depthItems.subList(0, lastVisibleItem + 1)
                        )
                    }
                    // Detaching makes the trim and the size update run once per registration.
                    fragment.requireView().findViewById<RecyclerView>(R.id.sell_book)
                        .viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // If the size is still 20, it becomes the visible count. If another listener
                    // already changed it, the larger value wins, e.g. 8 and 10 give 10.
                    fragment.maxBookSize = (
                        if (fragment.maxBookSize == 20) {
                            lastVisibleItem + 1
                        } else {
                            max(
                                fragment.maxBookSize,
                                lastVisibleItem + 1
                            )
                        }
                    )
                }
            }
        }
    }
}
