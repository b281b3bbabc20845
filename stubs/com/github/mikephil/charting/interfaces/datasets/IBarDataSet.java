// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.interfaces.datasets.IBarDataSet), not served here.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
