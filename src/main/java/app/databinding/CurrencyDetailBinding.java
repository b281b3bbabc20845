/*
 * Abstract base for the currency detail screen's binding. It passes component, root and local
 * field count to ViewDataBinding and keeps the currency, icon, name, price and state views. The
 * app bar, indicator, tab layout, toolbar and view pager are accepted but not stored. The bindable
 * mViewModel is set through the abstract setViewModel and read back by getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.beldarex.widget.CustomIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;

import deposit.pager.CurrencyViewModel;

public abstract class CurrencyDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView currencyText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final MultiStateView stateView;

    @Bindable
    public CurrencyViewModel mViewModel;

    public CurrencyDetailBinding(
            DataBindingComponent _bindingComponent,
            View _root,
            int _localFieldCount,
            AppBarLayout appbar,
            TextView currencyText,
            ImageView iconImage,
            TextView nameText,
            TextView priceText,
            CustomIndicatorView indicatorView,
            MultiStateView stateView,
            TabLayout tabLayout,
            Toolbar toolbar,

            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);

        this.currencyText = currencyText;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.priceText = priceText;

        this.stateView = stateView;
    }

    /**
     * The implementation stores the model, sets its dirty bit, notifies property id 40 and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable CurrencyViewModel viewModel);

    @Nullable
    public CurrencyViewModel getViewModel() {
        return mViewModel;
    }

}
