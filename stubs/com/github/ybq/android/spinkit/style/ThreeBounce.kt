// Stand-in for Android-SpinKit's ThreeBounce style (see sprite/SpriteContainer.kt).
package com.github.ybq.android.spinkit.style

import android.graphics.Canvas
import com.github.ybq.android.spinkit.sprite.SpriteContainer
import kotlin.math.abs
import kotlin.math.min

/** Three dots in a row, each growing and shrinking in turn. */
class ThreeBounce : SpriteContainer(3, 1400) {
    override fun drawDot(canvas: Canvas, index: Int, count: Int) {
        val size = min(bounds.width() / count, bounds.height()) / 2f
        val phase = (fraction + index / 6f) % 1f
        val scale = 1f - abs(phase * 2 - 1)
        canvas.drawCircle(bounds.left + size * (2 * index + 1), bounds.exactCenterY(), size * scale, paint)
    }
}
