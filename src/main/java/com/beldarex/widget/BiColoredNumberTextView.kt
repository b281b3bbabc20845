/*
 * TextView that colours a number in two tones: the part before the locale's decimal separator gets
 * digitColor, and the separator and everything after it get decimalColor. The setText override
 * builds these spans on every text change, so the other methods pass plain text through it and the
 * colours come from the fields at that moment.
 */
package com.beldarex.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import app.common.animateTextColor
import com.beldarex.exchange.R
import app.ui.ColoredNumberRefresher
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class BiColoredNumberTextView : AppCompatTextView {

    private var digitColor: Int = 0

    private var decimalColor: Int = 0

    constructor(context: Context) : super(context, null, android.R.attr.textViewStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, android.R.attr.textViewStyle) {
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.BiColoredNumberTextView, 0, 0)
        // Colour attributes are read only in this constructor; the one- and three-argument
        // constructors leave both colours at 0.
        digitColor = a.getColor(
            1,
            -1)
        decimalColor = a.getColor(
            R.styleable.BiColoredNumberTextView_decimalTextColor,
            -1)
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun animateValue(color: Int, duration: Long = 500L) {
        // Reassigning the plain string reruns the setText override, rebuilding the spans before
        // the colour animation starts.
        text = text.toString()
        animateTextColor(color, animationDuration = duration)
        val handler = Handler(Looper.getMainLooper())
        // The refresher runs at 80% of the duration, e.g. 400 ms for the default 500 ms.
        handler.postDelayed(ColoredNumberRefresher(this), (duration * 0.8).toLong())
    }

    fun setTwoToneText(text: String, locale: Locale = Locale.getDefault()) {
        val decimalSeparator = (NumberFormat.getInstance(locale) as DecimalFormat)
                .decimalFormatSymbols.decimalSeparator
        val wholePart = text.split(decimalSeparator)[0]

        val content = SpannableString(text)
        content.setSpan(ForegroundColorSpan(digitColor),
                0,
                wholePart.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(decimalColor),
                wholePart.length,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This goes through the override below, which rebuilds the spans from the plain string
        // with the default locale's separator.
        setText(content)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val decimalSeparator = (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat)
                .decimalFormatSymbols.decimalSeparator
        // Example with '.' as separator: "1234.56" gives wholePart "1234", so digitColor covers
        // 0..4 and decimalColor covers 4..7 (".56"); text without a separator is all digitColor.
        val wholePart = (text ?: "").toString().split(decimalSeparator)[0]

        val content = SpannableString((text ?: "").toString())
        content.setSpan(ForegroundColorSpan(digitColor),
                0,
                wholePart.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(decimalColor),
                wholePart.length,
                (text ?: "").toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(content, type)
    }

    fun setDigitTextColor(color: Int) {
        // Only the field changes; spans already applied keep the old colour until the next
        // setText.
        digitColor = color
        invalidate()
        requestLayout()
    }

    fun setDecimalTextColor(color: Int) {
        decimalColor = color
        invalidate()
        requestLayout()
    }
}
