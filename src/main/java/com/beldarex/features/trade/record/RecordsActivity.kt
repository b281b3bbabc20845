/*
 * Hosts a two-page ViewPager, orders first and positions second, behind a tab layout tied to a
 * custom indicator. An intent extra can open the positions page first.
 */
package com.beldarex.features.trade.record

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.beldarex.exchange.R
import com.beldarex.widget.CustomIndicatorView
import com.google.android.material.tabs.TabLayout

import app.main.LockAwareActivity
import app.enummap.mixed.EmptyPageChangeListener
import app.enummap.mixed.OrderPagerAdapter
import app.enummap.mixed.OrdersFragment2
import app.enummap.mixed.PositionsFragment

class RecordsActivity : LockAwareActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_records)

    findViewById<CustomIndicatorView>(R.id.indicator_view).also {
      it.setupWithTabLayout(findViewById<TabLayout>(R.id.records_tab_layout))
      it.setupWithViewPager(findViewById<ViewPager>(R.id.records_view_pager))
    }.also {
      findViewById<ViewPager>(R.id.records_view_pager)?.run {
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between them.
        offscreenPageLimit = 2
        adapter = OrderPagerAdapter(supportFragmentManager,
            listOf<Fragment>(OrdersFragment2(), PositionsFragment())
        )
        addOnPageChangeListener(EmptyPageChangeListener())
      }
    }.also {
      // The safe call and the comparison with true treat a missing intent or extra as false;
      // jumping to page 1 without animation works here only because the adapter is already set.
      if (intent?.getBooleanExtra("VIEW_POSITION", false) == true)
        findViewById<ViewPager>(R.id.records_view_pager)?.setCurrentItem(1, false)
    }
  }
}
