package app.ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider line under every item, inset by margins. Built with [Builder]: margins in dp, the line
 * height in pixels (density gives pixels per dp) and its colour.
 */
class RecyclerSpacingDecoration private constructor(
    private val margins: Rect,
    private val dividerHeight: Float,
    dividerColor: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = dividerColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = Math.ceil(dividerHeight.toDouble()).toInt() + margins.top + margins.bottom
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom + child.translationY + margins.top
            canvas.drawRect(
                (parent.paddingLeft + margins.left).toFloat(),
                top,
                (parent.width - parent.paddingRight - margins.right).toFloat(),
                top + dividerHeight,
                paint
            )
        }
    }

    class Builder {
        /** Pixels per dp. */
        val density: Float = Resources.getSystem().displayMetrics.density
        var dividerHeight: Float = density
        var dividerColor: Int = Color.TRANSPARENT
        private val margins = Rect()

        /** Insets of the line in dp. */
        fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
            margins.set((left * density).toInt(), (top * density).toInt(), (right * density).toInt(), (bottom * density).toInt())
        }

        fun build() = RecyclerSpacingDecoration(Rect(margins), dividerHeight, dividerColor)
    }
}
