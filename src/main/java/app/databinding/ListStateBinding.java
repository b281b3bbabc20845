/*
 * Binds a view model's loading state and error layout id onto a MultiStateView that wraps a
 * RecyclerView. When an observed LiveData changes, onFieldChange sets its bit in mDirtyFlags and
 * the data binding runtime later calls executeBindings. That method takes and clears the flags
 * under the lock, then re-reads and applies only the values whose bits are set. setViewModel and
 * invalidateAll set bits that cover both values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarex.exchange.R;
import com.kennyc.view.MultiStateView;

import app.enummap.mixed.OpenOrdersViewModel;

public class ListStateBinding
extends StateBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the loading-state LiveData, 2 the error-layout LiveData, 4 the view model and 8 a
     * full rebind; the initial -1 is replaced by 8 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public ListStateBinding(DataBindingComponent dataBindingComponent, View view) {
        // Two slots: index 0 is the tagged root MultiStateView, index 1 the RecyclerView found
        // through sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ListStateBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 2, (MultiStateView)bindings[0], (RecyclerView)bindings[1]);
        this.stateView.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    private boolean onChangeCount(MutableLiveData<Integer> data, int fieldId) {
        // Local field 0 is the loading-state LiveData; only fieldId 0 marks it dirty, and
        // returning true tells the runtime to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 1 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVisibility(MutableLiveData<Integer> data, int fieldId) {
        // Local field 1, the error-layout LiveData, maps to bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 2 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(OpenOrdersViewModel openOrdersViewModel) {
        this.viewModel = openOrdersViewModel;
        synchronized (this) {
            this.mDirtyFlags = 4 | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            setViewModel((OpenOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeVisibility((MutableLiveData)object, fieldId);
            }
            case 0: 
        }
        return this.onChangeCount((MutableLiveData)object, fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OpenOrdersViewModel openOrdersViewModel = this.viewModel;
        int errorLayoutId = 0;
        int loadingState;
        // Example: if only the error-layout LiveData fires, dirtyFlags is 2. Then 2 & 13 is 0, so
        // the loading state is neither read nor applied, while 2 & 14 is 2, so the error layout id
        // is read and applied. A null view model unregisters both fields, and safeUnbox yields 0.
        if ((15 & dirtyFlags) != 0L) {
            if ((dirtyFlags & 13) != 0L) {
                LiveData loadingStateData = openOrdersViewModel != null ? openOrdersViewModel.getLoadingState() : null;
                this.updateLiveDataRegistration(0, loadingStateData);
                loadingState = ViewDataBinding.safeUnbox(loadingStateData != null ? (Integer)loadingStateData.getValue() : null);
            } else {
                loadingState = 0;
            }
            if ((dirtyFlags & 14) != 0L) {
                LiveData errorLayoutData = openOrdersViewModel != null ? openOrdersViewModel.getErrorLayoutId() : null;
                this.updateLiveDataRegistration(1, errorLayoutData);
                errorLayoutId = ViewDataBinding.safeUnbox(errorLayoutData != null ? (Integer)errorLayoutData.getValue() : null);
            }
        } else {
            loadingState = 0;
        }
        // When both bits are dirty, the error layout id is applied before the view state. The
        // bodies of the adapters ViewBindings.showState and setViewState (app.ui, not built).
        if ((14 & dirtyFlags) != 0L) {
            // Registers the layout for state 1 without switching to it.
            this.stateView.setViewForState(errorLayoutId, 1, false);
        }
        if ((dirtyFlags & 13) != 0L) {
            this.stateView.setViewState(loadingState);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: bit 8 alone matches masks 13 and 14.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = this.mDirtyFlags != 0L;
            return pending;
        }
    }

}
