package com.beldarex.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button without the round button, whose text and end drawable (the sort arrow) are drawn
 * together in the middle of the view.
 */
class ContentCenterRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.radioButtonStyle) :
    AppCompatRadioButton(context, attrs, defStyleAttr) {

  init {
    buttonDrawable = null
  }

  override fun onDraw(canvas: Canvas) {
    val textWidth = paint.measureText(text.toString())
    val drawableWidth = compoundDrawablesRelative.filterNotNull().sumOf { it.bounds.width() + compoundDrawablePadding }
    val contentWidth = textWidth + drawableWidth
    val available = width - paddingLeft - paddingRight
    // Left-aligned content is shifted by half the free space, so it ends up centred.
    canvas.save()
    canvas.translate(((available - contentWidth) / 2f).coerceAtLeast(0f), 0f)
    super.onDraw(canvas)
    canvas.restore()
  }
}
