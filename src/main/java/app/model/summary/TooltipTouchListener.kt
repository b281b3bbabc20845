/*
 * Shows a tooltip popup while an anchor view is pressed and hides it when the touch ends. On down
 * it sets the popup text from the resource and shows the popup at the touched view with the given
 * offsets. On up or cancel it dismisses the popup after 100 ms, and on up inside the anchor it
 * also performs a click.
 */
package app.model.summary

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

internal class TooltipTouchListener(
    private val tooltip: TradeFormFragment,
    private val anchor: View,
    private val textResId: Int,
    private val xOffset: Int,
    private val yOffset: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The anchor's bounds are taken in its parent's coordinates.
        val bound = Rect(anchor.left, anchor.top, anchor.right, anchor.bottom)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                tooltip.popUp.setPopupText(anchor.resources.getString(textResId))
                tooltip.popUp.showAt(v, xOffset, yOffset)
            }
            MotionEvent.ACTION_CANCEL -> {
                tooltip.popUp.contentView.postDelayed(Runnable {
                    tooltip.popUp.dismiss()
                }, 100)
            }
            MotionEvent.ACTION_UP -> {
                tooltip.popUp.contentView.postDelayed(Runnable {
                    tooltip.popUp.dismiss()
                }, 100)
                // The event's x and y are shifted by the anchor's left and top so they can be
                // compared with bound.
                if (bound.contains(anchor.left + event.x.toInt(), anchor.top + event.y.toInt())) {
                    anchor.performClick()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
