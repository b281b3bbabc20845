/*
 * Abstract base that SortingListBinding extends. Of the views passed to its constructor it keeps
 * only the root LinearLayout as contentLayout. It holds a PrivaLinViewModel in a public field with
 * a getter and leaves setViewModel to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.widget.ContentCenterRadioButton;
import com.google.android.material.appbar.AppBarLayout;

import app.privalin.PrivaLinViewModel;

public abstract class ToolbarBinding
extends ViewDataBinding {
    public final LinearLayout contentLayout;

    public PrivaLinViewModel mViewModel;

    /**
     * The app bar, radio buttons, RecyclerView, RadioGroup and Toolbar are accepted but not
     * stored.
     */
    public ToolbarBinding(DataBindingComponent dataBindingComponent, View view, int n, AppBarLayout appBarLayout, ContentCenterRadioButton contentCenterRadioButton, LinearLayout linearLayout, ContentCenterRadioButton contentCenterRadioButton2, ContentCenterRadioButton contentCenterRadioButton3, RecyclerView recyclerView, RadioGroup radioGroup, Toolbar toolbar, ContentCenterRadioButton contentCenterRadioButton4) {
        super(dataBindingComponent, view, n);
        this.contentLayout = linearLayout;
    }

    public abstract void setViewModel(PrivaLinViewModel viewModel);

    public PrivaLinViewModel getViewModel() {
        return mViewModel;
    }
}
