package com.beldarex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * An icon followed by a text, in one row (the 24h high/low/volume figures and the form hints).
 * The icon comes from android:src and the first text from android:text; setText changes it.
 */
class TextIconLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

  private val iconView = ImageView(context)
  private val textView = TextView(context)

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text)).run {
      iconView.setImageDrawable(getDrawable(0))
      textView.text = getText(1)
      recycle()
    }
    textView.setPadding((4 * resources.displayMetrics.density).toInt(), 0, 0, 0)
    addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
  }

  fun setText(text: CharSequence?) {
    textView.text = text
  }
}
