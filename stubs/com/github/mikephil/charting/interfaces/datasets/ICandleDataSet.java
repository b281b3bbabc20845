// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.interfaces.datasets.ICandleDataSet), not served here.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

public interface ICandleDataSet extends IDataSet<CandleEntry> {
    float getShadowWidth();
    boolean getShadowColorSameAsCandle();
    int getIncreasingColor();
    int getDecreasingColor();
    int getNeutralColor();
    Paint.Style getIncreasingPaintStyle();
    Paint.Style getDecreasingPaintStyle();
}
