/*
 * Opens the edit form for a tapped price alert: takes the alert at the tapped position from
 * PriceAlertAdapter and shows PriceAlertFormFragment for it in R.id.container, tagged
 * "EditPriceAlert".
 */
package account.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import app.common.replaceFragment
import com.beldarex.exchange.R
import com.beldarex.features.accounts.PriceAlertsActivity

class PriceAlertClickListener(val activity: PriceAlertsActivity) : ItemClickSupport.OnItemClickListener {

    override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View?) {
        // The cast needs the list to use PriceAlertAdapter, and position must fall inside its
        // items.
        val adapter = recyclerView.adapter as PriceAlertAdapter
        val priceAlert = adapter.items[position]
        activity.replaceFragment(
            PriceAlertFormFragment.newInstance(priceAlert),
            R.id.container,
            "EditPriceAlert"
        )
    }

}
