/*
 * Runnable that, when run, jumps the page's cached trade list back to its first row.
 */
package app.trading.sides

import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R

class ScrollToTopTask(private val pageView: TradePageView) : Runnable {

    override fun run() {
        val recyclerView: RecyclerView = pageView.findCachedView(R.id.trade_list) as RecyclerView
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        // Does nothing when the list has no layout manager.
        layoutManager?.scrollToPosition(0)
    }
}
