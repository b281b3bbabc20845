// Stand-in for de.codecrafters.tableview:tableview 2.x (TableDataAdapter), not served here: an
// ArrayAdapter over the rows; each row is a horizontal line of the cells getCellView builds,
// sized by the table's column model.
package de.codecrafters.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.codecrafters.tableview.model.TableColumnModel;

import java.util.List;

public abstract class TableDataAdapter<T> extends ArrayAdapter<T> {

    @Nullable TableColumnModel columnModel;

    public TableDataAdapter(Context context, List<T> data) {
        super(context, -1, data);
    }

    public T getRowData(int rowIndex) {
        return getItem(rowIndex);
    }

    /** The view of the cell at [rowIndex], [columnIndex]. */
    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int columns = columnModel == null ? 0 : columnModel.getColumnCount();
        for (int c = 0; c < columns; c++) {
            View cell = getCellView(position, c, row);
            if (cell == null) cell = new View(getContext());
            row.addView(cell, TableView.cellParams(columnModel, c));
        }
        return row;
    }
}
