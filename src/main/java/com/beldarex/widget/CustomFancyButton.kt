package com.beldarex.widget

import android.content.Context
import android.util.AttributeSet
import mehdi.sakout.fancybuttons.FancyButton

/**
 * A FancyButton that looks dimmed while it is disabled.
 */
class CustomFancyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FancyButton(context, attrs) {

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    alpha = if (enabled) 1f else 0.5f
  }
}
