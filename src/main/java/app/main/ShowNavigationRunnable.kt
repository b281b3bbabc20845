/*
 * Runnable that makes the bottom navigation visible and does nothing when the layout has no such
 * view.
 */
package app.main

import android.view.View
import com.beldarex.MainActivity
import com.beldarex.exchange.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class ShowNavigationRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        val view = activity.findViewById<BottomNavigationView>(R.id.navigation)
        view?.let {
            it.visibility = View.VISIBLE
        }
    }
}
