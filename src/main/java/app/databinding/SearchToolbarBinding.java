/*
 * Abstract base for the search-toolbar binding. It keeps contentLayout, searchView, titleView and
 * toolbar, plus the TradingViewModel that the subclass observes. setViewModel is left to the
 * subclass, which stores mViewModel and schedules a rebind; getViewModel returns whatever was last
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.trading.TradingViewModel;

import com.beldarex.widget.AppViewPager;
import com.beldarex.widget.TextImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class SearchToolbarBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final SearchView searchView;
    public final TextImageView titleView;
    public final Toolbar toolbar;
    /**
     * Starts null. The subclass treats a null model as every LiveData being absent, so each view
     * gets its false or null value.
     */
    public TradingViewModel mViewModel;

    /**
     * The subclass passes 4 for _localFieldCount, matching the four LiveData slots 0–3 its
     * onFieldChange(int, Object, int) handles.
     */
    public SearchToolbarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                AppBarLayout appbar, LinearLayout contentLayout, BottomNavigationView navigation,
                                SearchView searchView, TextImageView titleView, Toolbar toolbar, AppViewPager viewPager) {
        // Only four of the seven views are kept; appbar, navigation and viewPager are not stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.searchView = searchView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(TradingViewModel viewModel);

    public TradingViewModel getViewModel() {
        return mViewModel;
    }
}
