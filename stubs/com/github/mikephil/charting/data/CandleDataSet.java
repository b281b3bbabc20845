// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.data.CandleDataSet), not served here: candles with
// their shadow and body colours and styles.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {

    private float mShadowWidth = 3f;
    private boolean mShadowColorSameAsCandle = false;
    private int mIncreasingColor = Color.GREEN;
    private int mDecreasingColor = Color.RED;
    private int mNeutralColor = Color.GRAY;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private boolean mDrawHorizontalHighlightIndicator = true;
    private boolean mDrawVerticalHighlightIndicator = true;

    public CandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setShadowWidth(float width) { mShadowWidth = width; }
    @Override public float getShadowWidth() { return mShadowWidth; }

    public void setShadowColorSameAsCandle(boolean same) { mShadowColorSameAsCandle = same; }
    @Override public boolean getShadowColorSameAsCandle() { return mShadowColorSameAsCandle; }

    public void setIncreasingColor(int color) { mIncreasingColor = color; }
    @Override public int getIncreasingColor() { return mIncreasingColor; }

    public void setDecreasingColor(int color) { mDecreasingColor = color; }
    @Override public int getDecreasingColor() { return mDecreasingColor; }

    public void setNeutralColor(int color) { mNeutralColor = color; }
    @Override public int getNeutralColor() { return mNeutralColor; }

    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }
    @Override public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }

    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }
    @Override public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlightIndicator = enabled; }

    @Override protected float low(CandleEntry e) { return e.getLow(); }
    @Override protected float high(CandleEntry e) { return e.getHigh(); }
}
