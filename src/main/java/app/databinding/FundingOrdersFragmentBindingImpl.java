/*
 * Wires the funding orders layout to its view model. The constructor maps the layout's views,
 * builds one refresh listener and schedules a full pass; executeBindings then attaches that
 * listener and the refresh colour scheme to the swipe view. The setters and the binding pass share
 * one set of dirty bits: 0x1 marks a new view model and 0x2 a full rebind, and only the
 * full-rebind bit leads to any view being changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldarex.exchange.R;
import com.kennyc.view.MultiStateView;

import app.funding.loan.FundingViewModel;
import app.listener.indexed.IndexedRefreshListener;

public class FundingOrdersFragmentBindingImpl extends FundingOrdersFragmentBinding implements IndexedRefreshListener.Listener {


    // Views with IDs
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 of the bindings array hold the views found by id; slot 0 is the root, which
     * the private constructor casts to the swipe view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.multi_state_view, 1);
        sViewsWithIds.put(R.id.order_list, 2);
    }

    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public FundingOrdersFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FundingOrdersFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MultiStateView) bindings[1],
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[0]);

        this.swipeRefresh.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Built once per binding and handed to the swipe view in each full pass, so repeated
        // passes attach the same instance.
        refreshListener = new IndexedRefreshListener(this, 1);

        invalidateAll();
    }

    @Override
    public void setViewModel(FundingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 40 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            setViewModel((FundingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change arriving during the pass sets new
            // bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FundingViewModel viewModel = this.viewModel;

        if((dirtyFlags & 2L) != 0) {
            this.swipeRefresh.setOnRefreshListener(refreshListener);
            // The body of the adapter ViewBindings.setRefreshColor (app.ui, not built).
            this.swipeRefresh.setColorSchemeColors(
                    getColorFromResource(this.swipeRefresh, R.color.cobinGreen));
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0)
                return true;
        }
        return false;
    }
}
