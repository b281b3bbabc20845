/*
 * Routes each search text change to the visible screen: on home to the tagged SearchFragment's
 * pair filter, on wallet tabs to the wallet view model. Submitting only drops focus.
 */
package app.main

import androidx.appcompat.widget.SearchView
import app.common.getCurrentFragment
import app.campaign.HomeFragment
import app.enummap.wallet.WalletTabsFragment
import com.beldarex.MainActivity
import com.beldarex.exchange.R

class SearchQueryListener(private val activity: MainActivity) :
	SearchView.OnQueryTextListener
{
	override fun onQueryTextChange(newText: String?): Boolean
	{
		val currentFragment = activity.getCurrentFragment()
		if (currentFragment is HomeFragment) {
			// If no fragment with that tag exists, the text is dropped.
			val searchFragment = activity.supportFragmentManager.findFragmentByTag("Search") as? SearchFragment
			searchFragment?.filterPairs(newText)
		} else if (currentFragment is WalletTabsFragment) {
			activity.walletViewModel.filterByQuery(newText)
		}
		// Returning true marks each change as handled here.
		return true
	}

	override fun onQueryTextSubmit(query: String?): Boolean
	{
		activity.findViewById<SearchView>(R.id.search_view).clearFocus()
		// True means the submit is handled, so SearchView takes no default search action.
		return true
	}

}
