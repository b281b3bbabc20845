/*
 * Abstract base binding for a layout built around a MultiStateView. It holds the view model and
 * that view, and subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.enummap.mixed.OpenOrdersViewModel;

import com.kennyc.view.MultiStateView;

public abstract class StateBinding extends ViewDataBinding {

    /**
     * This is the OpenOrdersViewModel from app.enummap.mixed, not the one in app.trade.editorder.
     */
    public OpenOrdersViewModel viewModel;

    // views

    public final MultiStateView stateView;

    public StateBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, MultiStateView stateView,
            RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.stateView = stateView;
    }

    public abstract void setViewModel(OpenOrdersViewModel ViewModel);
}
