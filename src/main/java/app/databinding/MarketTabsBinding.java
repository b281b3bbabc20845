/*
 * Abstract data binding that keeps references to a title, price, change, volume and high text, the
 * root layout and an action button, plus one bindable TradeViewModel. Only those seven views
 * become fields; the indicator, the tab layout and the view pager passed to the constructor are
 * not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.trade.view.TradeViewModel;
import com.beldarex.widget.AppViewPager;
import com.beldarex.widget.CustomIndicatorView;
import com.google.android.material.tabs.TabLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public abstract class MarketTabsBinding extends ViewDataBinding {

    public final TextView change;

    public final ConstraintLayout rootLayout;

    public final TextView price;

    public final TextView titleText;

    public final TextView volumeText;

    public final TextView highText;

    public final FancyButton actionButton;

    /**
     * Read back by getMarketViewModel. The abstract setter leaves storing it and requesting a
     * rebind to a concrete subclass.
     */
    public TradeViewModel mMarketViewModel;

    public MarketTabsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText, ConstraintLayout rootLayout, CustomIndicatorView indicatorView, TextView price, TextView change, TextView volumeText, TabLayout tabLayout, TextView highText, FancyButton actionButton, AppViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.price = price;
        this.change = change;
        this.volumeText = volumeText;
        this.highText = highText;
        this.actionButton = actionButton;
    }

    public TradeViewModel getMarketViewModel() {
        return mMarketViewModel;
    }

    public abstract void setMarketViewModel(TradeViewModel MarketViewModel);
}
