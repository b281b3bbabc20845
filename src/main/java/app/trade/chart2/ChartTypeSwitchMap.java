package app.trade.chart2;

import com.beldarex.features.trade.chart.ChartWebView;

// Ordinal lookup table used by switch statements over ChartWebView.ChartType.
public abstract class ChartTypeSwitchMap {
    public static final int[] chartTypeOrdinals;
    static {
        // DEFAULT maps to 1, not 0, since 0 marks an unlisted constant.
        chartTypeOrdinals = new int[ChartWebView.ChartType.values().length];
        chartTypeOrdinals[ChartWebView.ChartType.DEFAULT.ordinal()] = 1;
        chartTypeOrdinals[ChartWebView.ChartType.DEPTH.ordinal()] = 2;
    }
}
