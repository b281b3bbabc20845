/*
 * Declares the binding type for the funding orders fragment layout. It keeps a reference to the
 * swipe-to-refresh root and holds the funding view model that the generated subclass assigns in
 * setViewModel. It also inflates the layout through DataBindingUtil so that the concrete binding
 * class is created for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldarex.exchange.R;
import com.kennyc.view.MultiStateView;

import app.funding.loan.FundingViewModel;

public abstract class FundingOrdersFragmentBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;

    public FundingViewModel viewModel;

    public FundingOrdersFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        MultiStateView multiStateView, RecyclerView orderList,
                                        SwipeRefreshLayout swipeRefresh){

        super(bindingComponent, root, localFieldCount);

        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(FundingViewModel viewModel);

    /**
     * Inflates fragment_funding_orders with the default binding component; DataBindingUtil returns
     * the binding registered for that layout, which this method returns as its declared type.
     */
    public static FundingOrdersFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot){
        return DataBindingUtil.inflate(inflater, R.layout.fragment_funding_orders, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
