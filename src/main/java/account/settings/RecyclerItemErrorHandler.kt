/*
 * Error consumer for a request made on one price alert row: it rebinds the row at position from
 * the adapter's data, then shows a long general-error snackbar on the coordinator layout and
 * prints the stack trace.
 */
package account.settings

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.exchange.R
import com.beldarex.features.accounts.PriceAlertsActivity
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer

class RecyclerItemErrorHandler(val activity: PriceAlertsActivity, val position: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        val e = t as Throwable
        val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Rebinding drops any view-only change made to the row before the request failed; the safe
        // call skips it when no adapter is set.
        recyclerView.adapter?.notifyItemChanged(position)

        val coordinatorLayout = activity.findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        val message = activity.getString(R.string.exchange_general_request_error)
        val snackBar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
        snackBar.show()
        snackBar.show()
        e.printStackTrace()
    }
}
