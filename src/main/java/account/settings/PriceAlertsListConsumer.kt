/*
 * Shows a freshly loaded price alert list in PriceAlertsActivity. It first stops the refresh
 * spinner, then on an empty list shows the empty title and hides the RecyclerView; otherwise it
 * does the reverse and replaces the PriceAlertAdapter's items with the new list.
 * PriceAlertClickListener reads those same items by position.
 */
package account.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldarex.exchange.R
import com.beldarex.features.accounts.PriceAlertsActivity
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class PriceAlertsListConsumer(val activity: PriceAlertsActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        // The unchecked cast checks only that the value is a List; a wrong element type fails
        // later, when an item is read.
        val list = t as List<Response.PriceAlert>
        val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeRefreshLayout.isRefreshing = false

        // On an empty list the adapter keeps its old items, hidden behind the empty title.
        if (list.isEmpty()) {
            val emptyTitle = activity.findViewById<TextView>(R.id.empty_title)
            emptyTitle.visibility = View.VISIBLE
            val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.visibility = View.GONE

        } else {
            val emptyTitle = activity.findViewById<TextView>(R.id.empty_title)
            emptyTitle.visibility = View.GONE
            val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.visibility = View.VISIBLE
            val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as PriceAlertAdapter
            // Clearing and refilling the adapter's own list, then notifyDataSetChanged, redraws
            // every row, e.g. 3 old alerts replaced by 5 new ones.
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}
