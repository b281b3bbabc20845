package com.beldarex.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The quote tabs: a TabLayout that never draws its own indicator, since CustomIndicatorView
 * draws the selection behind it.
 */
class CustomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TabLayout(context, attrs, defStyleAttr) {

  init {
    setSelectedTabIndicatorHeight(0)
  }
}
