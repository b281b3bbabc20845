/*
 * Connects ChartingFragment to its layout by assigning the chart, tab strip and pager fields from
 * the inflated root view. unbind later nulls all three so the fragment stops holding views after
 * onDestroyView.
 */
package com.beldarex;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarex.exchange.R;
import com.github.mikephil.charting.charts.CombinedChart;

public class ChartingFragment_ViewBinding implements Unbinder {
  private ChartingFragment target;

  public ChartingFragment_ViewBinding(ChartingFragment target, View source) {
    this.target = target;

    target.mChart = Utils.a(source, R.id.chart, "field 'mChart'", CombinedChart.class);
    target.mTabLayout = Utils.a(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.a(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChartingFragment target = this.target;
    // Clearing the target first means a repeated unbind fails loudly instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
