/*
 * Abstract base for the open orders binding. It holds the view model reference and four views from
 * the inflated layout, and leaves setViewModel to a subclass that tracks changes and rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trade.editorder.OpenOrdersViewModel;

import com.kennyc.view.MultiStateView;

public abstract class OpenOrdersBinding extends ViewDataBinding {

    /**
     * OpenOrdersBindingImpl writes this in setViewModel and reads it again on each executeBindings
     * pass.
     */
    public OpenOrdersViewModel viewModel;

    // views

    public final RecyclerView openOrdersList;
    public final MultiStateView stateView;
    public final RecyclerView closedOrdersList;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * localFieldCount is handed to ViewDataBinding and must equal the number of observed fields
     * the subclass registers, 5 in OpenOrdersBindingImpl.
     */
    public OpenOrdersBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, RadioButton closeRadioBtn,
            RecyclerView openOrdersList,
            MultiStateView stateView,
            RecyclerView closedOrdersList,
            RadioButton openRadioBtn,
            SwipeRefreshLayout refreshLayout,
            RadioGroup statusRadioGroup) {
        super(bindingComponent, root, localFieldCount);
        this.openOrdersList = openOrdersList;
        this.stateView = stateView;
        this.closedOrdersList = closedOrdersList;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(OpenOrdersViewModel ViewModel);
}
