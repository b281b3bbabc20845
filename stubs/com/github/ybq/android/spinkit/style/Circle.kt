// Stand-in for Android-SpinKit's Circle style (see sprite/SpriteContainer.kt).
package com.github.ybq.android.spinkit.style

import android.graphics.Canvas
import com.github.ybq.android.spinkit.sprite.SpriteContainer
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** Twelve dots on a circle, the brightest one going round. */
class Circle : SpriteContainer(12, 1200) {
    override fun drawDot(canvas: Canvas, index: Int, count: Int) {
        val radius = min(bounds.width(), bounds.height()) / 2f
        val angle = 2 * Math.PI * index / count
        val lit = (index.toFloat() / count - fraction + 1) % 1f
        val alpha = paint.alpha
        // Dots here fade by alpha, while SpinKit's Circle scales each dot up and down.
        paint.alpha = (255 * (0.2f + 0.8f * lit)).toInt()
        canvas.drawCircle(bounds.exactCenterX() + (radius * 0.8f * sin(angle)).toFloat(),
            bounds.exactCenterY() - (radius * 0.8f * cos(angle)).toFloat(), radius * 0.12f, paint)
        paint.alpha = alpha
    }
}
