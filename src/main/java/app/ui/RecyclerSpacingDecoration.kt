package app.ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider below every row but the last. The margins are in dp and inset the divider from
 * the list's edges; the divider height is in pixels (Builder.dp gives the pixels of one dp).
 */
class RecyclerSpacingDecoration private constructor(
        private val margins: Rect,
        private val dividerHeight: Float,
        dividerColor: Int
) : RecyclerView.ItemDecoration() {

    private val density = Resources.getSystem().displayMetrics.density
    private val paint = Paint().apply { color = dividerColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The last row gets no divider below it.
        if (position != parent.adapter?.itemCount?.minus(1)) {
            outRect.bottom = dividerHeight.toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + margins.left * density
        val right = parent.width - parent.paddingRight - margins.right * density
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) == parent.adapter?.itemCount?.minus(1)) continue
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + dividerHeight, paint)
        }
    }

    class Builder {
        private val margins = Rect()

        /**
         * Pixels in one dp on this device.
         */
        val dp: Float = Resources.getSystem().displayMetrics.density
        var dividerHeight: Float = 0f
        var dividerColor: Int = Color.TRANSPARENT

        fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
            margins.set(left, top, right, bottom)
        }

        fun build() = RecyclerSpacingDecoration(Rect(margins), dividerHeight, dividerColor)
    }
}
