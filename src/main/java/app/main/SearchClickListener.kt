/*
 * Opens search when the search view is collapsed, in a way that depends on the visible fragment.
 * On the home screen it expands the search view, swaps a SearchFragment into the main container
 * with slide animations, and animates the bottom navigation away, with HideNavigationRunnable
 * hiding it at the end. On the wallet tabs it only expands the search view in place, and other
 * fragments get nothing.
 */
package app.main

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import app.common.getCurrentFragment
import app.campaign.HomeFragment
import app.enummap.wallet.WalletTabsFragment
import com.beldarex.MainActivity
import com.beldarex.exchange.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zendesk.sdk.R as ZendeskR

class SearchClickListener(val activity: MainActivity) : View.OnClickListener
{
	override fun onClick(v: View?)
	{
		// An already expanded search view makes the click a no-op.
		if (activity.findViewById<SearchView>(R.id.search_view).isIconified) {
			// Greys the hint of the inner text field each time search opens.
			activity.findViewById<SearchView>(R.id.search_view)
				.findViewById<EditText>(ZendeskR.id.search_src_text)
				.setHintTextColor(ContextCompat.getColor(activity, R.color.amountGray))
			val currentFragment = activity.getCurrentFragment()
			if (currentFragment is HomeFragment) {
				// Hides the fragment's options menu while search is open.
				activity.getCurrentFragment().setMenuVisibility(false)
				activity.findViewById<SearchView>(R.id.search_view).visibility = View.VISIBLE
				activity.findViewById<SearchView>(R.id.search_view).onActionViewExpanded()
				val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
				fragmentTransaction.setCustomAnimations(
					R.anim.slide_in_up,
					R.anim.slide_in_down,
					R.anim.slide_out_down,
					R.anim.slide_out_up
				)
				// SearchQueryListener looks the fragment up by this "Search" tag to pass it the
				// query text.
				fragmentTransaction.replace(R.id.main_container, SearchFragment(), "Search")
				// Back pops the search fragment; commitAllowingStateLoss avoids a crash after
				// state was saved, though the transaction can then be lost on restore.
				fragmentTransaction.addToBackStack(null)
				fragmentTransaction.commitAllowingStateLoss()
				// Slides the bar down by its own height while fading it out over 100 ms; only the
				// end action sets it GONE, so the layout doesn't jump mid-animation.
				activity.findViewById<BottomNavigationView>(R.id.navigation).
					animate().
					withEndAction(HideNavigationRunnable(this@SearchClickListener)).
					translationY(activity.findViewById<BottomNavigationView>(R.id.navigation).height.toFloat())
					.alpha(0f)
					.setDuration(100)
			} else if (currentFragment is WalletTabsFragment) {
				// Wallet tabs keep their own fragment and filter through the view model, so no
				// transaction or navigation animation is needed.
				activity.getCurrentFragment().setMenuVisibility(false)
				activity.findViewById<SearchView>(R.id.search_view).visibility = View.VISIBLE
				activity.findViewById<SearchView>(R.id.search_view).onActionViewExpanded()
			}
		}
	}
}
