/*
 * Base for the binding of an app-bar layout. It hands the binding component, root view and
 * observed-field count to ViewDataBinding and keeps only contentLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public abstract class AppBarContentBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;

    public AppBarContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                AppBarLayout appbar, LinearLayout contentLayout, FastScrollRecyclerView fastScrollView,
                                Toolbar toolbar) {
        // appbar, fastScrollView and toolbar are accepted to match the layout's views but are not
        // stored, so contentLayout is the only view reachable from this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }
}
