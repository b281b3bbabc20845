/*
 * Hides the bottom navigation bar; SearchClickListener runs it at the end of its slide-out
 * animation, and a missing view is skipped.
 */
package app.main

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.beldarex.exchange.R

class HideNavigationRunnable(private val owner: SearchClickListener) : Runnable
{
	override fun run()
	{
		owner.activity.findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.GONE
	}
}
