/*
 * Routes search view input. Each text change filters the wallet list, but only while the Wallet
 * tab is current, and submitting only takes focus away from the view.
 */
package app.trading

import androidx.appcompat.widget.SearchView
import com.beldarex.exchange.R
import com.beldarex.features.main.NavigationItem
import com.beldarex.features.main.NewMainActivity

class SearchQueryListener(private val activity: NewMainActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(query: String): Boolean {
        if (activity.queryCurrentNavigationItem() == NavigationItem.Wallet) {
            activity.walletViewModel.filterByQuery(query)
        }

        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        activity.findViewById<SearchView>(R.id.search_view).clearFocus()
        // Returning true marks the submit as handled, so SearchView skips its default action.
        return true
    }
}
