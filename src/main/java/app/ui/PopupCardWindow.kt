/*
 * Popup that shows a text card inflated from a layout, sized to its content. A touch outside or
 * the back key closes it. The transparent background leaves only the card's own layout visible,
 * and animations are off from API 21 on. showOnAnchor measures the card and turns the vertical and
 * horizontal position codes into offsets for showAsDropDown; showAt is the same call under another
 * name.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat

import com.beldarex.exchange.R

class PopupCardWindow(context: Context) : PopupWindow(context) {

    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.popup_card, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animationStyle = 0
        }
    }

    fun setPopupText(text: String) {
        contentView.findViewById<TextView>(R.id.popup_card_text).text = text
    }

    /**
     * Shows the card relative to [anchor] (RelativePopupWindow API). [vertPos]: 0 center, 1 above,
     * 2 below, 3 align top, 4 align bottom; [horizPos]: 0 center, 1 left, 2 right, 3 align left,
     * 4 align right.
     */
    fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int) {
        // The content is measured before showing, since offsets need its size while the popup is
        // not yet laid out.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val measuredW = contentView.measuredWidth
        val measuredH = contentView.measuredHeight
        // Offsets from the drop-down position, which is below the anchor, aligned to its left.
        val y = when (vertPos) {
            // With an anchor 40 high and a card 60 high, y = -(20 + 30) = -50, which lines up the
            // card's center with the anchor's center.
            0 -> -(anchor.height / 2 + measuredH / 2)
            1 -> -(measuredH + anchor.height)
            3 -> -anchor.height
            4 -> -measuredH
            else -> 0
        }
        // Code 3 (align left) and unknown codes fall to the else branch, which is the unshifted
        // drop-down position.
        val x = when (horizPos) {
            0 -> anchor.width / 2 - measuredW / 2
            1 -> -measuredW
            2 -> anchor.width
            4 -> anchor.width - measuredW
            else -> 0
        }
        // NO_GRAVITY makes x count from the anchor's left edge.
        PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY)
    }

    fun showAt(anchor: View, vertPos: Int, horizPos: Int) = showOnAnchor(anchor, vertPos, horizPos)
}
