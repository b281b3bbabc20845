/*
 * Abstract data-binding base for a list screen: subclasses get the inflated views through the
 * constructor and implement setViewModel, while this class keeps contentLayout as a public field
 * and returns the bound SelectorViewModel from getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.enummap.sort.SelectorViewModel;

import com.beldarex.widget.ContentCenterRadioButton;
import com.beldarex.widget.CustomIndicatorView;
import com.beldarex.widget.CustomTabLayout;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    /**
     * Holds the bound view model; getViewModel returns it as is, so callers see null until it has
     * been assigned.
     */
    public SelectorViewModel mViewModel;

    public ListScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appbar
        , ContentCenterRadioButton firstRadioButton
        , LinearLayout contentLayout
        , ContentCenterRadioButton secondRadioButton
        , ContentCenterRadioButton thirdRadioButton
        , CustomIndicatorView indicator
        , CustomTabLayout tabLayout
        , RecyclerView recyclerView
        , RadioGroup radioGroup
        , Toolbar toolbar
        , ContentCenterRadioButton fourthRadioButton
    ) {
        super(bindingComponent, root, localFieldCount);
        // Of the view arguments, only contentLayout is stored in a field by this class.
        this.contentLayout = contentLayout;
    }

    /**
     * Each concrete binding decides how the given model is stored and bound to its views.
     */
    public abstract void setViewModel(SelectorViewModel viewModel);

    public SelectorViewModel getViewModel() {
        return mViewModel;
    }
}
