/*
 * Opens the trade screen for a tapped ticker row. Row 0 is the banner, so row p maps to tickers[p
 * − 1], and row 3 opens tickers[2]. The footer row falls past the end of the list, where getOrNull
 * returns null and the tap is ignored.
 */
package app.campaign

import android.view.View
import app.common.startMainActivity
import app.main.ItemClickSupport

class TickerClickListener(
    private val recyclerView: androidx.recyclerview.widget.RecyclerView,
    private val fragment: HomeFragment
) : ItemClickSupport.OnItemClickListener {
    override fun onItemClick(parent: androidx.recyclerview.widget.RecyclerView, position: Int, v: View) {
        if (position == 0) {
            return
        }
        fragment.tickers.getOrNull(position - 1)?.let {
            recyclerView.context.startMainActivity("/trade/${it.tradingPairId}")
        }
    }
}
