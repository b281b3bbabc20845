// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.data.BarDataSet), not served here. Bars start at 0,
// so 0 is part of the set's y range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override protected float low(BarEntry e) { return Math.min(0f, e.getY()); }
    @Override protected float high(BarEntry e) { return Math.max(0f, e.getY()); }
}
