/*
 * Gives a row pressed feedback by tinting the background of the view passed to the constructor,
 * not the `v` argument, with a 30% green laid over it through SRC_OVER. Every branch returns
 * false, so each event still reaches the view's own touch handling and its click listener. The
 * UP/CANCEL branch runs only when that handling keeps the gesture, as a clickable row does.
 */
package app.market.ticker

import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.beldarex.exchange.R

/**
 * Tints the view's background while it is pressed and clears the tint on release or cancel.
 */
internal class FundingButtonTouchListener(private val view: View) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.backgroundTintMode = PorterDuff.Mode.SRC_OVER
                view.backgroundTintList = ContextCompat.getColorStateList(
                    view.context, R.color.transparent30Green
                )
                false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view.backgroundTintList = null
                false
            }
            else -> false
        }
    }
}
