// Stand-in for de.codecrafters.tableview:tableview 2.x (model.TableColumnWeightModel), not served
// here: columns share the table width in proportion to their weights (default 1).
package de.codecrafters.tableview.model;

import android.util.SparseIntArray;

public class TableColumnWeightModel extends TableColumnModel {

    private static final int DEFAULT_WEIGHT = 1;
    private final SparseIntArray weights = new SparseIntArray();

    public TableColumnWeightModel(int columnCount) {
        super(columnCount);
    }

    public void setColumnWeight(int columnIndex, int columnWeight) {
        weights.put(columnIndex, columnWeight);
    }

    public int getColumnWeight(int columnIndex) {
        return weights.get(columnIndex, DEFAULT_WEIGHT);
    }

    @Override
    public int getColumnWidth(int columnIndex, int tableWidthInPx) {
        int total = 0;
        for (int i = 0; i < getColumnCount(); i++) total += getColumnWeight(i);
        return total == 0 ? 0 : tableWidthInPx * getColumnWeight(columnIndex) / total;
    }
}
