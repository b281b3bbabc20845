/*
 * Abstract Android data binding for a screen layout that exposes two of its views and three
 * bindable variables to callers. The constructor passes the binding component, the root view and
 * the observed-field count to ViewDataBinding, and it keeps only contentLayout and infoText from
 * the many views it receives. The getters read back the m-prefixed fields. The setters are
 * abstract, so a concrete subclass decides how assigning a variable stores it and triggers a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import funding.loan.ui.FundingViewModel;
import app.exchange.MarketViewModel;
import com.beldarex.features.main.NavigationItem;
import com.beldarex.widget.AppViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final TextView infoText;

    /**
     * Stays null until a subclass's setNavigationItem stores a value, and getNavigationItem
     * returns it unchanged; the two view-model fields below follow the same pattern.
     */
    public NavigationItem mNavigationItem;

    public MarketViewModel mUserModel;

    public FundingViewModel mMainViewModel;

    public MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ConstraintLayout contentLayout, LinearLayout linearLayout, RelativeLayout infoContainer, CheckBox checkBox, ImageView imageView, FrameLayout frameLayout, BottomNavigationView bottomNavigationView, TextView infoText, CheckBox toolbarCheckBox, SearchView searchView, Toolbar toolbar, AppViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.infoText = infoText;
    }

    public NavigationItem getNavigationItem() {
        return mNavigationItem;
    }

    public MarketViewModel getUserModel() {
        return mUserModel;
    }

    public FundingViewModel getMainViewModel() {
        return mMainViewModel;
    }

    public abstract void setNavigationItem(NavigationItem NavigationItem);

    public abstract void setUserModel(MarketViewModel UserModel);

    public abstract void setMainViewModel(FundingViewModel MainViewModel);
}
