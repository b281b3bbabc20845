package com.beldarex.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.RoundingMode

/**
 * Shows an amount with a fixed number of decimals; the zeros that only pad it to that length are
 * drawn in a faded copy of the text colour, e.g. "1.2500" with "00" faded.
 */
class ColoredTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

  fun setValue(valueString: String, decimals: Int) = setColoredText(valueString, decimals)

  fun setColoredText(text: String, decimals: Int) {
    val formatted = text.toBigDecimalOrNull()?.setScale(decimals, RoundingMode.DOWN)?.toPlainString() ?: text
    val significant = if (formatted.contains('.')) formatted.trimEnd('0').trimEnd('.') else formatted
    val spannable = SpannableString(formatted)
    if (significant.length < formatted.length) {
      val faded = Color.argb(0x66, Color.red(currentTextColor), Color.green(currentTextColor), Color.blue(currentTextColor))
      spannable.setSpan(ForegroundColorSpan(faded), significant.length, formatted.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    setText(spannable)
  }
}
