/*
 * Drawable that splits its bounds into BAR_COUNT side-by-side bars and colors them from the level
 * set through setLevel (0–10000). onLevelChange invalidates the drawable, so each level change
 * redraws it.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class LevelBarDrawable : Drawable() {

    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        val level = level
        val bounds = bounds
        val w = bounds.width().toFloat()
        var h: Float
        var l: Float
        var color: Int
        for (i in 0 until BAR_COUNT) {
            l = i * w / BAR_COUNT
            // Each bar fills 98% of its slot, leaving a gap; with a width of 300, bar 0 spans 0 to
            // 98.
            h = l + w * 0.98f / BAR_COUNT
            color = Color.RED
            // levels 3333, 6666 and 10000 light one, two or three bars
            when (level) {
                10000 -> color = Color.parseColor("#13bf99")
                6666 -> color = Color.parseColor("#f5a623")
                3333 -> color = Color.parseColor("#ff435a")
            }
            // Bar i is lit only when level reaches (i+1)*10000/3, giving thresholds of 3333, 6666
            // and 10000. At level 6666 bars 0 and 1 are lit and bar 2 is gray.
            if ((i + 1) * 10000 / BAR_COUNT > level) {
                color = Color.parseColor("#26343c") //gray
            }
            paint.color = color
            canvas.drawRect(l, bounds.top.toFloat(), h, bounds.bottom.toFloat(), paint)
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(cf: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    companion object {
        public const val BAR_COUNT = 3
    }
}
