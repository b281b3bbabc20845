// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.data.CombinedData), not served here: the candle and
// bar data a CombinedChart draws together.
package com.github.mikephil.charting.data;

import androidx.annotation.Nullable;

public class CombinedData {

    @Nullable private BarData mBarData;
    @Nullable private CandleData mCandleData;

    public void setData(BarData data) { mBarData = data; }
    public void setData(CandleData data) { mCandleData = data; }

    @Nullable public BarData getBarData() { return mBarData; }
    @Nullable public CandleData getCandleData() { return mCandleData; }
}
