// Stand-in for com.github.rubensousa:bottomsheetbuilder 1.6
// (com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener), not served here.
package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

/** Told which menu item of the bottom sheet was picked. */
public interface BottomSheetItemClickListener {
    void onBottomSheetItemClick(MenuItem item);
}
