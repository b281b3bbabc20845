/*
 * Holds the bindings for the order book page's table. The constructor assigns the fragment's table
 * field from the source view; unbind clears it again.
 */
package com.beldarex;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarex.exchange.R;

import de.codecrafters.tableview.TableView;

public class ChartingFragment$OrderBookFragment_ViewBinding implements Unbinder {
  private ChartingFragment.OrderBookFragment target;

  public ChartingFragment$OrderBookFragment_ViewBinding(ChartingFragment.OrderBookFragment target,
      View source) {
    this.target = target;

    target.mTableView = Utils.a(source, R.id.tableView, "field 'mTableView'", TableView.class);
  }

  @Override
  public void unbind() {
    ChartingFragment.OrderBookFragment target = this.target;
    // The target is cleared before the field, so a second unbind throws instead of quietly nulling
    // a fragment it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableView = null;
  }
}
