package com.beldarex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The marker column of a KYC tier row: a vertical line (cut at the marker on the first and last
 * row) through a filled circle in markerColor.
 */
class CustomTimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

  var markerColor: Int = Color.GRAY
    set(value) {
      field = value
      invalidate()
    }

  private var lineColor: Int = Color.LTGRAY

  /** 0: line through the whole row, 1: first row (line below the marker only), 2: last row (above only). */
  private var lineStyle: Int = 0

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  fun setLineColor(color: Int, lineType: Int) {
    lineColor = color
    setLineStyle(lineType)
  }

  fun setLineStyle(position: Int) {
    lineStyle = position
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val centerX = width / 2f
    val radius = minOf(width, height) / 4f
    paint.color = lineColor
    paint.strokeWidth = resources.displayMetrics.density
    val top = if (lineStyle == 1) height / 2f else 0f
    val bottom = if (lineStyle == 2) height / 2f else height.toFloat()
    canvas.drawLine(centerX, top, centerX, bottom, paint)
    paint.color = markerColor
    canvas.drawCircle(centerX, height / 2f, radius, paint)
  }
}
