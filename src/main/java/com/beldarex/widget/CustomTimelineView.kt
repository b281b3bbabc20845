package com.beldarex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The marker column of a KYC tier row: a vertical line through a filled circle in markerColor.
 */
class CustomTimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

  var markerColor: Int = Color.GRAY
    set(value) {
      field = value
      invalidate()
    }

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val centerX = width / 2f
    val radius = minOf(width, height) / 4f
    paint.color = Color.LTGRAY
    paint.strokeWidth = resources.displayMetrics.density
    canvas.drawLine(centerX, 0f, centerX, height.toFloat(), paint)
    paint.color = markerColor
    canvas.drawCircle(centerX, height / 2f, radius, paint)
  }
}
