// Stand-in for de.codecrafters.tableview:tableview 2.x (TableView), not served here. Like the
// library: a vertical LinearLayout with a header row (from the TableHeaderAdapter) over a list of
// data rows (from the TableDataAdapter), the columns sized by the TableColumnModel. XML attributes
// are not read.
package de.codecrafters.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import de.codecrafters.tableview.model.TableColumnModel;
import de.codecrafters.tableview.model.TableColumnWeightModel;

public class TableView<T> extends LinearLayout {

    private final LinearLayout headerRow;
    private final ListView dataList;
    private TableColumnModel columnModel = new TableColumnWeightModel(0);
    @Nullable private TableHeaderAdapter headerAdapter;
    @Nullable private TableDataAdapter<T> dataAdapter;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(HORIZONTAL);
        dataList = new ListView(context);
        super.addView(headerRow, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(dataList, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    static LinearLayout.LayoutParams cellParams(TableColumnModel model, int column) {
        // the model's share of a 1000 px table serves as the cell's weight
        return new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, model.getColumnWidth(column, 1000));
    }

    public void setHeaderAdapter(TableHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        rebuildHeader();
    }

    public void setColumnModel(TableColumnModel columnModel) {
        this.columnModel = columnModel;
        rebuildHeader();
        if (dataAdapter != null) {
            dataAdapter.columnModel = columnModel;
            dataAdapter.notifyDataSetChanged();
        }
    }

    public void setDataAdapter(TableDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
        dataAdapter.columnModel = columnModel;
        dataList.setAdapter(dataAdapter);
    }

    private void rebuildHeader() {
        headerRow.removeAllViews();
        if (headerAdapter == null) return;
        for (int c = 0; c < columnModel.getColumnCount(); c++) {
            View cell = headerAdapter.getHeaderView(c, headerRow);
            if (cell == null) cell = new View(getContext());
            headerRow.addView(cell, cellParams(columnModel, c));
        }
    }
}
