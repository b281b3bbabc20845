/*
 * Declares the binding for a layout whose state view is driven by a balance view model; a subclass
 * supplies setViewModel and the rebind logic, while this class keeps the state view and the
 * current model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.beldarex.widget.CustomIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;

import app.enummap.wallet.BalanceViewModel;

public abstract class IndicatorBinding extends ViewDataBinding {

    @NonNull
    public final MultiStateView stateView;

    /**
     * Null until assigned; getViewModel returns it as is.
     */
    public BalanceViewModel mViewModel;

    public IndicatorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomIndicatorView indicatorView, MultiStateView stateView, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.stateView = stateView;
    }

    public abstract void setViewModel(@Nullable BalanceViewModel viewModel);

    public BalanceViewModel getViewModel() {
        return mViewModel;
    }

}
