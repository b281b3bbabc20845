package com.beldarex.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Progress drawable of the password strength bar. The ProgressBar sets the level (0..10000); the
 * filled part is red for a weak, yellow for a fair and green for a strong password.
 */
class StrengthMeterDrawable : Drawable() {

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  override fun draw(canvas: Canvas) {
    val bounds = bounds
    val savedAlpha = paint.alpha
    paint.color = Color.LTGRAY
    paint.alpha = savedAlpha
    canvas.drawRect(bounds, paint)
    paint.color = when {
      level <= 3333 -> Color.parseColor("#E0514B")
      level <= 6666 -> Color.parseColor("#F5A623")
      else -> Color.parseColor("#36B37E")
    }
    paint.alpha = savedAlpha
    canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.left + bounds.width() * level / 10000f, bounds.bottom.toFloat(), paint)
  }

  override fun onLevelChange(level: Int): Boolean {
    invalidateSelf()
    return true
  }

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
