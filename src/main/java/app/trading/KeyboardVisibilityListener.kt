/*
 * Infers whether the soft keyboard is shown on each global layout, from how much of the root
 * view's height the visible window frame leaves uncovered. It calls the listener only when that
 * state flips.
 */
package app.trading

import android.os.Build
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    private val parentView: View,
    private val listener: VisibilityListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The threshold is 148 dp on Lollipop and later, and 100 dp before that. It is converted to
     * pixels on each layout, so at density 3.0 the 148 dp become 444 px.
     */
    private val threshold =
        100 + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0)
    /**
     * The same Rect is reused on every layout pass instead of being allocated each time.
     */
    private val visibleFrame = Rect()

    private var keyboardShown = false

    override fun onGlobalLayout() {
        val thresholdPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            threshold.toFloat(),
            parentView.resources.displayMetrics
        ).toInt()

        parentView.getWindowVisibleDisplayFrame(visibleFrame)

        val diff = parentView.rootView.height -
                (visibleFrame.bottom - visibleFrame.top)

        val visible = diff >= thresholdPx

        if (visible != keyboardShown) {
            keyboardShown = visible
            listener.onVisibilityChanged(visible)
        }
    }
}
