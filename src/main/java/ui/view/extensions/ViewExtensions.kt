package ui.view.extensions

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * View helpers of the input widgets. The "key" variants take a resource id and look it up through
 * the view's context, so texts come through the Lokalise-wrapped resources.
 */
fun TextView.setTextFromKey(@StringRes textRes: Int) = setText(textRes)

fun TextView.setTextColorFromKey(@ColorRes colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

fun TextView.applyTextColor(@ColorInt color: Int) = setTextColor(color)

fun View.applyBackgroundColor(@ColorRes colorRes: Int) = setBackgroundColor(ContextCompat.getColor(context, colorRes))

fun View.applyBackgroundResource(@DrawableRes drawableRes: Int) = setBackgroundResource(drawableRes)

/** Whole pixels for dp, rounded to the nearest pixel. */
fun Context.dpToPx(dp: Int): Int = Math.round(dp * resources.displayMetrics.density)
