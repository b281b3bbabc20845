/*
 * Reacts to the view model's loading state: state 2 hides the check-all button, state 1 schedules
 * UnauthorizedViewUpdater to run after 200 ms, and any other value does nothing.
 */
package app.enummap.mixed

import android.os.Handler
import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.beldarex.exchange.R

class PositionsStateObserver(val fragment: PositionsFragment) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        when (obj as Int?) {
            2 -> fragment.requireView().findViewById<Button>(R.id.position_check_all_position).visibility = View.GONE
            1 -> {
                fragment.delayedAction = UnauthorizedViewUpdater(this)
                // The handler is created on the first state 1 and is then kept on the fragment for
                // later posts.
                if (fragment.handler == null) {
                    fragment.handler = Handler()
                }
                fragment.handler?.postDelayed(fragment.delayedAction, 200)
            }
        }
    }

}
