// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.charts.CombinedChart), not served
// here. Holds a CombinedData (candles and bars), an x axis and left/right y axes, and draws them:
// grid lines and labels per axis settings, bars from 0, candles with shadow and body in the
// increasing/decreasing/neutral colours, each data set scaled against its axis. No touch
// gestures (zoom, drag, highlight) and no animations.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends View {

    private final Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    @Nullable private CombinedData mData;
    private int mMaxVisibleCount = 100;
    private boolean mPinchZoomEnabled = false;
    private boolean mDrawGridBackground = true;
    @Nullable private float[] mViewPortOffsets;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return mDescription; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    /** Values are written next to entries only while fewer than this many are shown. */
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    public int getMaxVisibleCount() { return mMaxVisibleCount; }

    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoomEnabled; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    /** Fixed space in pixels around the drawing area (instead of the computed one). */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    public void setData(CombinedData data) {
        mData = data;
        invalidate();
    }

    @Nullable
    public CombinedData getData() { return mData; }

    /** Forgets touch tracking (highlights); the stand-in has none to forget. */
    public void resetTracking() {
    }

    private List<IDataSet<? extends Entry>> allSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        if (mData != null && mData.getBarData() != null) sets.addAll(mData.getBarData().getDataSets());
        if (mData != null && mData.getCandleData() != null) sets.addAll(mData.getCandleData().getDataSets());
        return sets;
    }

    /** {min, max} of the data against [dependency] (or of all x values when null). */
    private float[] range(@Nullable YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : allSets()) {
            if (set.getEntryCount() == 0) continue;
            if (dependency == null) {
                min = Math.min(min, set.getXMin() - 0.5f);
                max = Math.max(max, set.getXMax() + 0.5f);
            } else if (set.getAxisDependency() == dependency) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        if (min > max) return null;
        if (min == max) { min -= 1; max += 1; }
        if (dependency != null) max += (max - min) * 0.1f; // room above the highest value
        return new float[]{min, max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        float[] off = mViewPortOffsets != null ? mViewPortOffsets : new float[]{16 * d, 16 * d, 16 * d, 16 * d};
        RectF area = new RectF(off[0], off[1], getWidth() - off[2], getHeight() - off[3]);
        if (area.width() <= 0 || area.height() <= 0) return;
        paint.setTextSize(10 * d);
        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(area, paint);
        }
        float[] xr = range(null);
        if (xr == null) return;
        float[] left = range(YAxis.AxisDependency.LEFT);
        float[] right = range(YAxis.AxisDependency.RIGHT);
        if (left == null) left = right;
        if (right == null) right = left;
        drawYAxis(canvas, mAxisLeft, left, area, true);
        drawYAxis(canvas, mAxisRight, right, area, false);
        drawXAxis(canvas, xr, area);
        if (mData != null && mData.getBarData() != null) drawBars(canvas, mData.getBarData(), xr, left, right, area);
        if (mData != null && mData.getCandleData() != null) drawCandles(canvas, mData.getCandleData(), xr, left, right, area);
        if (mDescription.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mDescription.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), area.right, area.bottom - 4 * d, paint);
        }
    }

    private static float px(float x, float[] xr, RectF a) {
        return a.left + (x - xr[0]) / (xr[1] - xr[0]) * a.width();
    }

    private static float py(float y, float[] yr, RectF a) {
        return a.bottom - (y - yr[0]) / (yr[1] - yr[0]) * a.height();
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(axis.getGridLineWidth());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, @Nullable float[] yr, RectF a, boolean isLeft) {
        if (yr == null || !axis.isEnabled()) return;
        int n = axis.getLabelCount();
        for (int i = 0; i < n; i++) {
            float value = yr[0] + (yr[1] - yr[0]) * i / (n - 1);
            float y = py(value, yr, a);
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                canvas.drawLine(a.left, y, a.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                paint.setTextAlign(isLeft == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float x = isLeft ? (inside ? a.left + 4 : a.left - 4) : (inside ? a.right - 4 : a.right + 4);
                canvas.drawText(String.format(java.util.Locale.US, "%.2f", value), x, y - 4, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            gridPaint(axis);
            float x = isLeft ? a.left : a.right;
            canvas.drawLine(x, a.top, x, a.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float[] xr, RectF a) {
        if (!mXAxis.isEnabled()) return;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean inside = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
        for (int x = (int) Math.ceil(xr[0]); x <= xr[1]; x++) {
            float sx = px(x, xr, a);
            if (mXAxis.isDrawGridLinesEnabled()) {
                gridPaint(mXAxis);
                canvas.drawLine(sx, a.top, sx, a.bottom, paint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mXAxis.getTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float w = paint.measureText(String.valueOf(x)) / 2;
                    sx = Math.max(a.left + w, Math.min(a.right - w, sx));
                }
                float ty = bottom ? (inside ? a.bottom - 4 : a.bottom + paint.getTextSize()) : (inside ? a.top + paint.getTextSize() : a.top - 4);
                canvas.drawText(String.valueOf(x), sx, ty, paint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            gridPaint(mXAxis);
            float y = bottom ? a.bottom : a.top;
            canvas.drawLine(a.left, y, a.right, y, paint);
        }
    }

    private void drawBars(Canvas canvas, BarData data, float[] xr, float[] left, float[] right, RectF a) {
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            float[] yr = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = py(Math.max(0f, e.getY()), yr, a);
                float bottom = py(Math.min(0f, e.getY()), yr, a);
                canvas.drawRect(px(e.getX() - half, xr, a), top, px(e.getX() + half, xr, a), bottom, paint);
            }
        }
    }

    private void drawCandles(Canvas canvas, CandleData data, float[] xr, float[] left, float[] right, RectF a) {
        for (ICandleDataSet set : data.getDataSets()) {
            float[] yr = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                int color;
                Paint.Style style;
                if (e.getClose() > e.getOpen()) {
                    color = set.getIncreasingColor();
                    style = set.getIncreasingPaintStyle();
                } else if (e.getClose() < e.getOpen()) {
                    color = set.getDecreasingColor();
                    style = set.getDecreasingPaintStyle();
                } else {
                    color = set.getNeutralColor();
                    style = Paint.Style.STROKE;
                }
                float cx = px(e.getX(), xr, a);
                paint.setColor(set.getShadowColorSameAsCandle() ? color : set.getColor());
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set.getShadowWidth());
                canvas.drawLine(cx, py(e.getHigh(), yr, a), cx, py(e.getLow(), yr, a), paint);
                float half = 0.4f * a.width() / (xr[1] - xr[0]);
                paint.setColor(color);
                paint.setStyle(style);
                float top = py(Math.max(e.getOpen(), e.getClose()), yr, a);
                float bottom = py(Math.min(e.getOpen(), e.getClose()), yr, a);
                canvas.drawRect(cx - half, top, cx + half, Math.max(bottom, top + 1), paint);
            }
        }
    }
}
