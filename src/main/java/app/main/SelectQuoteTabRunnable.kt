/*
 * Reselects whichever quote tab is already selected through the activity's selectTab, then applies
 * the current search again.
 */
package app.main

import com.beldarex.MainActivity
import com.beldarex.exchange.R
import com.google.android.material.tabs.TabLayout

class SelectQuoteTabRunnable(private val activity: MainActivity) : Runnable
{
	override fun run()
	{
		val pairsTabs = activity.findViewById<TabLayout>(R.id.quote_tab_layout)
		activity.selectTab(index = pairsTabs.selectedTabPosition)
		activity.refreshSearch()
	}
}
