package com.beldarex.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button without the round button, whose text and end drawable (the sort arrow) are drawn
 * together in the middle of the view.
 */
class ContentCenterRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.radioButtonStyle) :
    AppCompatRadioButton(context, attrs, defStyleAttr) {

  init {
    buttonDrawable = null
    gravity = Gravity.END or Gravity.CENTER_VERTICAL
  }

  override fun onDraw(canvas: Canvas) {
    val textWidth = paint.measureText(text.toString())
    val drawableWidth = compoundDrawablesRelative.filterNotNull().sumOf { it.bounds.width() + compoundDrawablePadding }
    val contentWidth = textWidth + drawableWidth
    val available = width - paddingLeft - paddingRight
    // The text is end-aligned next to the end drawable; both are shifted left by half the free space, so they end up centred.
    canvas.save()
    canvas.translate(-((available - contentWidth) / 2f).coerceAtLeast(0f), 0f)
    super.onDraw(canvas)
    canvas.restore()
  }
}
