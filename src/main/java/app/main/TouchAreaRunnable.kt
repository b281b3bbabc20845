/*
 * Widens the favorite checkbox's tap area 100 pixels to the left, using a touch delegate on the
 * given checkbox's parent.
 */
package app.main

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.CheckBox
import com.beldarex.MainActivity
import com.beldarex.exchange.R

class TouchAreaRunnable(private val checkBox: CheckBox, private val activity: MainActivity) : Runnable {
    override fun run() {
        val touchAreaRect = Rect()
        // The hit rect is in the parent's coordinates and is only meaningful after layout; for
        // example, a left edge of 300 becomes 200.
        activity.findViewById<CheckBox>(R.id.favorite).getHitRect(touchAreaRect)
        touchAreaRect.left -= 100
        (checkBox.parent as View).touchDelegate = TouchDelegate(touchAreaRect, activity.findViewById<CheckBox>(R.id.favorite))
    }
}
