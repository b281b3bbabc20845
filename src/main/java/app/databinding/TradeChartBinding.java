/*
 * Abstract binding for the trade chart layout, holding the chart web view, the placeholder text
 * shown in its place, and three ticker layouts for 24-hour high, low and volume. Two variables
 * drive them. The implementation reads a loading flag from the chart view model to swap the chart
 * and placeholder, and takes the latest ticker from the trade view model to fill the three
 * layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.trade.view.TradeViewModel;
import app.trade.chart2.ChartViewModel;

import com.beldarex.features.trade.chart.ChartWebView;
import com.beldarex.widget.TextIconLayout;

public abstract class TradeChartBinding extends ViewDataBinding {

    public final ChartWebView chartView;
    public final TextView chartPlaceholder;
    public final TextIconLayout high24hLayout;
    public final TextIconLayout low24hLayout;
    public final TextIconLayout volume24hLayout;
    /**
     * Written by the implementation's setters, which also mark it dirty; the getters only return
     * the last value set.
     */
    public ChartViewModel mChartViewModel;
    public TradeViewModel mTickerViewModel;

    public TradeChartBinding(final DataBindingComponent bindingComponent, final View root,
            final int localFieldCount, final ChartWebView chartView,
            final TextView chartPlaceholder, final TextIconLayout high24hLayout,
            final TextIconLayout low24hLayout, final TextIconLayout volume24hLayout) {
        super(bindingComponent, root, localFieldCount);
        this.chartView = chartView;
        this.chartPlaceholder = chartPlaceholder;
        this.high24hLayout = high24hLayout;
        this.low24hLayout = low24hLayout;
        this.volume24hLayout = volume24hLayout;
    }

    public abstract void setChartViewModel(ChartViewModel chartViewModel);

    public ChartViewModel getChartViewModel() {
        return mChartViewModel;
    }

    public abstract void setTickerViewModel(TradeViewModel tickerViewModel);

    public TradeViewModel getTickerViewModel() {
        return mTickerViewModel;
    }
}
