/*
 * Implements the trade chart binding with dirty bits and two observed LiveData values. Setting a
 * view model marks its bit and requests a rebind. executeBindings then re-registers slot 0 on the
 * chart view model's loading LiveData and slot 1 on the trade view model's latest ticker, so later
 * emissions return through onFieldChange as bits 0x1 or 0x2 and trigger another pass. The loading
 * value switches the chart and placeholder visibilities, and the ticker supplies the high, low and
 * volume text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.trade.view.TradeViewModel;
import app.trade.chart2.ChartViewModel;

import com.beldarex.exchange.R;
import com.beldarex.features.trade.chart.ChartWebView;
import com.beldarex.model.TickerItem;
import com.beldarex.widget.TextIconLayout;

public class TradeChartBindingImpl extends TradeChartBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: every view here is found through its layout tag, and none only by id.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 loading value changed, 0x2 ticker value changed, 0x4 chart view model set, 0x8
     * trade view model set, 0x10 full rebind. Bits from 0x20 upward are set only on the local copy
     * in executeBindings.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout chartContainer;

    public TradeChartBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        // Six slots: 0 is the container, and 1 to 5 are the views passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TradeChartBindingImpl(final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // A local field count of 2 reserves the two observed LiveData slots used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2, (ChartWebView) bindings[4],
                (TextView) bindings[5], (TextIconLayout) bindings[3],
                (TextIconLayout) bindings[2], (TextIconLayout) bindings[1]);
        this.chartView.setTag(null);
        this.chartPlaceholder.setTag(null);
        this.high24hLayout.setTag(null);
        this.low24hLayout.setTag(null);
        this.chartContainer = (ConstraintLayout) bindings[0];
        this.chartContainer.setTag(null);
        this.volume24hLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of both masks in executeBindings, so the first pass reads both view
            // models and writes every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 20 and 30 match the ones each setter notifies; any other id returns false.
        if (20 == variableId) {
            setChartViewModel((ChartViewModel) variable);
        }
        else if (30 == variableId) {
            setTickerViewModel((TradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChartViewModel(final ChartViewModel ChartViewModel) {
        this.mChartViewModel = ChartViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setTickerViewModel(final TradeViewModel TickerViewModel) {
        this.mTickerViewModel = TickerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    private boolean onChangeChartViewModelLoading(final MutableLiveData<Boolean> ChartViewModelLoading,
            final int fieldId) {
        // Only fieldId 0 counts, the whole-value change reported for an observed LiveData; other
        // ids leave the flags alone and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTickerViewModelTicker(final MutableLiveData<TickerItem> TickerViewModelTicker,
            final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // Slot 0 is the loading LiveData and slot 1 the ticker LiveData, as registered in
        // executeBindings.
        switch(localFieldId) {
            case 0 :
                return onChangeChartViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeTickerViewModelTicker((MutableLiveData<TickerItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String tickerViewModelTickerGetFormattedHigh24h = null;
        int chartViewRoot = 0;
        String tickerViewModelTickerGetFormattedLow24h = null;
        int titlePlaceholderAndroidInteger0 = 0;
        String tickerViewModelTickerGetFormattedVolume = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final ChartViewModel chartViewModel = this.mChartViewModel;
        final TickerItem tickerViewModelTickerValue;
        final Boolean chartViewModelLoadingIsLoading;
        final TradeViewModel tickerViewModel = this.mTickerViewModel;
        final LiveData<TickerItem> tickerViewModelTicker;
        final LiveData<Boolean> chartViewModelLoading;

        // 0x15 covers a new loading value, a new chart view model and a full rebind.
        if ((dirtyFlags & 0x15) != 0) {

            if (chartViewModel != null) {
                // read chartViewModel.loading
                chartViewModelLoading = chartViewModel.getLoading();
            } else {
                chartViewModelLoading = null;
            }
            // Moves slot 0 onto the current loading LiveData, or clears it when that is null, so a
            // replaced view model stops feeding this binding. LiveData is observed only while the
            // binding has a lifecycle owner.
            updateLiveDataRegistration(0, chartViewModelLoading);

            chartViewModelLoadingIsLoading = chartViewModelLoading != null ?
                    chartViewModelLoading.getValue() : null;

            // A null view model or value reads as not loading. Example: loading becomes true and
            // onFieldChange sets 0x1. This pass then hides the chart and shows the placeholder,
            // and skips the ticker block because 0x1A does not contain 0x1.
            final boolean isLoading = safeUnbox(chartViewModelLoadingIsLoading);
            if ((dirtyFlags & 0x15) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x40;
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x20;
                    dirtyFlags |= 0x80;
                }
            }

            chartViewRoot = isLoading ? View.GONE : View.VISIBLE;
            titlePlaceholderAndroidInteger0 = isLoading ? View.VISIBLE : View.GONE;
        }
        // 0x1A covers a new ticker value, a new trade view model and a full rebind.
        if ((dirtyFlags & 0x1A) != 0) {

            if (tickerViewModel != null) {
                // read tickerViewModel.latestTicker
                tickerViewModelTicker = tickerViewModel.getLatestTicker();
            } else {
                tickerViewModelTicker = null;
            }
            updateLiveDataRegistration(1, tickerViewModelTicker);

            if (tickerViewModelTicker != null) {
                tickerViewModelTickerValue = tickerViewModelTicker.getValue();
            } else {
                tickerViewModelTickerValue = null;
            }

            // With no ticker, the three strings stay null and the layouts are set to null text.
            if (tickerViewModelTickerValue != null) {
                // read tickerViewModel.latestTicker.formattedHigh24h
                tickerViewModelTickerGetFormattedHigh24h = tickerViewModelTickerValue
                        .getFormattedHigh24h();
                // read tickerViewModel.latestTicker.formattedVolume
                tickerViewModelTickerGetFormattedVolume = tickerViewModelTickerValue
                        .getFormattedVolume();
                // read tickerViewModel.latestTicker.formattedLow24h
                tickerViewModelTickerGetFormattedLow24h = tickerViewModelTickerValue
                        .getFormattedLow24h();
            }
        }

        if ((dirtyFlags & 0x15) != 0) {
            this.chartView.setVisibility(chartViewRoot);
            this.chartPlaceholder.setVisibility(titlePlaceholderAndroidInteger0);
        }
        if ((dirtyFlags & 0x1A) != 0) {
            this.high24hLayout.setText(tickerViewModelTickerGetFormattedHigh24h);
            this.low24hLayout.setText(tickerViewModelTickerGetFormattedLow24h);
            this.volume24hLayout.setText(tickerViewModelTickerGetFormattedVolume);
        }
    }
}
