// Stand-in for de.codecrafters.tableview:tableview 2.x (model.TableColumnModel), not served here:
// how wide each column of a TableView is.
package de.codecrafters.tableview.model;

public abstract class TableColumnModel {

    private int columnCount;

    protected TableColumnModel(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /** Width in pixels of column [columnIndex] in a table [tableWidthInPx] wide. */
    public abstract int getColumnWidth(int columnIndex, int tableWidthInPx);
}
