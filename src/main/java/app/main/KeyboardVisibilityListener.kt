/*
 * Detects the soft keyboard from layout changes: on each global layout it compares the root view's
 * height with the visible window frame and tells the VisibilityListener only about transitions.
 */
package app.main

import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import app.funding.form.VisibilityListener

class KeyboardVisibilityListener(
				private val parentView: View,
				private val listener: VisibilityListener
								) : ViewTreeObserver.OnGlobalLayoutListener
{

	private var visible = false
	private val minHeightDp = 100
	private val visibleRect = Rect()
	// Threshold in dp: 100, plus 48 on Lollipop and later, giving 148 dp there.
	private val thresholdPx = minHeightDp + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0

	override fun onGlobalLayout()
	{
		val threshold =
			TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				thresholdPx.toFloat(),
				parentView.resources.displayMetrics
								 ).toInt()
		parentView.getWindowVisibleDisplayFrame(visibleRect)
		// E.g. root 1920 px, visible frame 1100 px, density 3: the gap of 820 px is at least 444
		// px, so visible.
		val visible = parentView.rootView.height - visibleRect.height() >= threshold
		// Only a change is reported, so repeated layouts with the keyboard still up fire nothing.
		if (this.visible != visible) {
			this.visible = visible
			listener.onVisibilityChanged(visible)
		}
	}
}
