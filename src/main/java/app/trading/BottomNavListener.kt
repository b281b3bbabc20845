/*
 * Maps bottom navigation taps onto view pager pages 0 to 4 in menu order, then rebuilds the
 * toolbar for the page now shown. The wallet tab needs a stored JWT.
 */
package app.trading

import android.view.MenuItem
import com.beldarex.WelcomeActivity
import com.beldarex.exchange.R
import com.beldarex.features.main.NewMainActivity
import com.beldarex.widget.AppViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.main.PreferenceStore
import org.jetbrains.anko.startActivityForResult

class BottomNavListener(private val activity: NewMainActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val viewPager = activity.findViewById<AppViewPager>(R.id.view_pager)
        // This is saved before any switch, so the activity knows where the user came from. For
        // example, tapping Trade while on page 0 stores 0 and moves the pager to page 2.
        activity.previousViewPagerPosition = viewPager.currentItem

        when (item.itemId) {
            R.id.navigation_home ->
                activity.findViewById<AppViewPager>(R.id.view_pager).currentItem = 0
            R.id.navigation_funding ->
                activity.findViewById<AppViewPager>(R.id.view_pager).currentItem = 1
            R.id.navigation_trade ->
                activity.findViewById<AppViewPager>(R.id.view_pager).currentItem = 2
            R.id.navigation_wallet -> {
                val session = PreferenceStore.getInstance()

                if (session.jwt == null) {
                    // Without a session, the login screen is started for result with request code
                    // 0 and navigationPending is raised, while the pager stays on its current
                    // page.
                    activity.startActivityForResult<WelcomeActivity>(0)
                    activity.navigationPending = true
                } else {
                    activity.findViewById<AppViewPager>(R.id.view_pager).currentItem = 3
                }
            }
            R.id.navigation_account ->
                activity.findViewById<AppViewPager>(R.id.view_pager).currentItem = 4
        }

        activity.configureToolbar(activity.queryCurrentNavigationItem())
        return true
    }
}
