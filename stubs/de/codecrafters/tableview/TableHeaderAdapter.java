// Stand-in for de.codecrafters.tableview:tableview 2.x (TableHeaderAdapter), not served here:
// builds the header cell of each column.
package de.codecrafters.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TableHeaderAdapter {

    private final Context context;

    public TableHeaderAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The header view of column [columnIndex]. */
    public abstract View getHeaderView(int columnIndex, ViewGroup parentView);
}
