// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.interfaces.datasets.IDataSet), not served here.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    String getLabel();
    int getEntryCount();
    T getEntryForIndex(int index);
    YAxis.AxisDependency getAxisDependency();
    int getColor();
    boolean isDrawValuesEnabled();
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
}
