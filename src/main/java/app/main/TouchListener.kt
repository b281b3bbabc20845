/*
 * Tells a tap from a drag: a touch released with no move in between updates the dropdown state
 * with false.
 */
package app.main

import android.view.MotionEvent
import android.view.View
import com.beldarex.MainActivity

class TouchListener(private val activity: MainActivity): View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                activity.dropdownOpen = false
            }

            MotionEvent.ACTION_MOVE -> {
                activity.dropdownOpen = true
            }

            MotionEvent.ACTION_UP -> {
                if (!activity.dropdownOpen) {
                    activity.updateDropdownState(false)
                }
            }
        }

        // Returning false leaves the event for the view's other handlers; a null event throws at
        // the !! check.
        return false
    }
}
