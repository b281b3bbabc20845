/*
 * Draws a filled, round-cornered rectangle behind TabLayout's tabs in place of its own indicator.
 * Tab selection and, when a ViewPager is attached, page scrolling both rebuild the one shared path
 * and invalidate, and onDraw paints that path. setupWithTabLayout must run before any callback,
 * because tabLayout is lateinit. setupWithViewPager is optional.
 */
package com.beldarex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.beldarex.exchange.R
import app.ui.IndicatorScrollSync
import app.ui.IndicatorTabUpdater
import com.google.android.material.tabs.TabLayout

class CustomIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr),
    TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

  /**
   * Accessing this before setupWithTabLayout throws UninitializedPropertyAccessException.
   */
  private lateinit var tabLayout: TabLayout
  private var viewPager: ViewPager? = null

  /**
   * Read as a plain integer, not a dimension, and taken off each side of the rectangle in pixels.
   */
  private var horizontalSpace = 0
  private val paint = Paint()
  /**
   * Mutated in place by buildIndicatorPath and read by onDraw.
   */
  private val path = Path()

  init {
    context.obtainStyledAttributes(attrs, R.styleable.CustomIndicatorView, defStyleAttr, 0).run {
      val cornerRadius: Int
      val indicatorColor: Int

      // Read by position in the styleable array, so reordering the attribute declaration changes
      // which values these get.
      indicatorColor = getColor(1, 0)
      cornerRadius = getDimensionPixelSize(2, 0)
      horizontalSpace = getInteger(R.styleable.CustomIndicatorView_horizontalSpace, 0)
      // Safe to recycle here because the values are already copied into locals.
      recycle()

      paint.run {
        isAntiAlias = true
        isDither = true
        color = indicatorColor
        style = Paint.Style.FILL
        // Rounds the rectangle's corners by cornerRadius when the path is filled.
        pathEffect = CornerPathEffect(cornerRadius.toFloat())
        strokeCap = Paint.Cap.ROUND
      }
    }
  }

  /**
   * During a scroll the rectangle is interpolated between tabs. Example: A spans 0–100, B spans
   * 100–220, offset 0.25 and horizontalSpace 10 give left 100·0.25+0·0.75+10 = 35 and right
   * 220·0.25+100·0.75−10 = 120. Callers ignore the return value and rely only on path.
   */
  private fun buildIndicatorPath(position: Int, positionOffset: Float): Path? {
    val rect = RectF()
    getTabView(position)?.also { viewA ->
      if (positionOffset > 0.0f && position < tabLayout.tabCount - 1) {
        // A missing next tab leaves the previous path untouched.
        val viewB = getTabView(position + 1) ?: return null
        rect.set(viewB.left * positionOffset + viewA.left.toFloat() * (1.0f - positionOffset) + 0.0f + horizontalSpace.toFloat(),
            0.0f,
            viewB.right.toFloat() * positionOffset + viewA.right.toFloat() * (1.0f - positionOffset) + 0.0f - horizontalSpace.toFloat(),
            (viewA.bottom - paddingBottom).toFloat())
      } else {
        rect.set(viewA.left.toFloat() + horizontalSpace.toFloat(),
            (viewA.top + paddingTop).toFloat(),
            viewA.right.toFloat() - horizontalSpace.toFloat(),
            (viewA.bottom - paddingBottom).toFloat())
        // An empty rectangle keeps the previous path instead of clearing it. This happens, for
        // example, before layout or when a tab is no wider than twice horizontalSpace.
        if (rect.isEmpty) {
          return path
        }
      }
      path.reset()
      path.moveTo(rect.left, rect.bottom)
      path.lineTo(rect.left, rect.top)
      path.lineTo(rect.right, rect.top)
      path.lineTo(rect.right, rect.bottom)
      path.close()
      return path
    }
    return null
  }

  private fun getTabView(i: Int): View? {
    if (tabLayout.tabCount > 0) {
      // Tab views are children of TabLayout's first child. An index out of range yields null.
      return (tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(i)
    }
    return null
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    buildIndicatorPath(position, positionOffset)
    invalidate()
  }

  override fun onPageSelected(position: Int) {
    // Skips re-selecting the current tab, which would otherwise trigger onTabReselected.
    if (tabLayout.selectedTabPosition != position) {
      tabLayout.getTabAt(position)?.select()
    }
  }

  override fun onPageScrollStateChanged(state: Int) {
    // do nothing
  }

  /**
   * With no pager, the indicator is redrawn at once. With a pager, the page is changed and its
   * scroll callbacks redraw.
   */
  override fun onTabReselected(tab: TabLayout.Tab?) {
    tab?.also { tab ->
      if (viewPager == null) {
        buildIndicatorPath(tab.position, 0f)
        invalidate()
      } else {
        if (tab.position != viewPager?.currentItem) {
          viewPager?.also {
            it.setCurrentItem(tab.position)
          }
        }
      }
    }
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
    // do nothing
  }

  override fun onTabSelected(tab: TabLayout.Tab) {
    // Builds the path first so the indicator updates even before any pager scroll arrives.
    buildIndicatorPath(tab.position, 0f)
    onTabReselected(tab)
    invalidate()
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    canvas?.also {
      // Nothing is drawn until a path has been built.
      if (!path.isEmpty) {
        canvas.save().also {
          canvas.drawPath(path, paint)
          canvas.restoreToCount(it)
        }
      }
    }
  }

  /**
   * tabLayout is assigned first because getTabView and the listeners added below read it.
   */
  fun setupWithTabLayout(tabs: TabLayout) = tabs.run {
    tabLayout = tabs
    tabLayout.run {
      // Hides TabLayout's own indicator so only this view's shape shows.
      setSelectedTabIndicatorColor(Color.TRANSPARENT)
      addOnTabSelectedListener(this@CustomIndicatorView)
      viewTreeObserver.addOnScrollChangedListener(IndicatorScrollSync(this@CustomIndicatorView, this))
      // Copies the tabs' elevation so this view stacks at the same height.
      ViewCompat.setElevation(this@CustomIndicatorView, ViewCompat.getElevation(this))
      post(IndicatorTabUpdater(this@CustomIndicatorView, this))
      val tabCount = tabCount
      // Clears each tab's background so the indicator drawn here is not covered.
      for (i in 0..tabCount) {
        getTabView(i)?.setBackgroundResource(0)
      }
    }
  }

  /**
   * Without a pager, only tab selection moves the indicator, with no scroll animation.
   */
  fun setupWithViewPager(pager: ViewPager) {
    viewPager = pager.apply {
      addOnPageChangeListener(this@CustomIndicatorView)
    }
  }
}
