/*
 * Drives a multi-state view from two integer LiveData values of a balance view model, the page
 * state and the layout id. setViewModel or a LiveData change sets a dirty bit and requests a
 * rebind; executeBindings then takes the bits under the lock, re-reads only the values whose bits
 * are set, re-registers observers on them and passes the numbers to the state view helpers. Bit 1
 * follows the page state, bit 2 the layout id, bit 4 the view model and bit 8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.beldarex.exchange.R;
import com.beldarex.widget.CustomIndicatorView;
import com.google.android.material.tabs.TabLayout;
import com.kennyc.view.MultiStateView;

import app.enummap.wallet.BalanceViewModel;
import app.ui.ViewBindings;

public class IndicatorBindingImpl extends IndicatorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.indicator_view, 1);
        viewIdMap.put(R.id.tab_layout, 2);
        viewIdMap.put(R.id.view_pager, 3);
    }

    public long dirtyFlags = -1;

    public IndicatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private IndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the page state LiveData and slot 1 the layout id
        // LiveData, matching the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 2, (CustomIndicatorView) bindings[1], (MultiStateView) bindings[0], (TabLayout) bindings[2], (ViewPager) bindings[3]);
        this.stateView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    /**
     * Handles local field 0, which executeBindings registers to the page state LiveData, so bit 1
     * triggers only the page state branch. LiveData changes arrive with bindingId 0; any other id
     * returns false and requests nothing.
     */
    private boolean onChangeCurrentPage(MutableLiveData<Integer> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same for local field 1, the layout id LiveData, using bit 2.
     */
    private boolean onChangePageCount(MutableLiveData<Integer> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BalanceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Property id 40 is the same id setVariable accepts for the view model.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            setViewModel((BalanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        switch (localFieldId) {
            case 0: {
                return onChangeCurrentPage((MutableLiveData<Integer>) object, bindingId);
            }
            case 1: {
                return onChangePageCount((MutableLiveData<Integer>) object, bindingId);
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int pageStateViewModel = 0;
        int layoutIdViewModel = 0;
        final BalanceViewModel viewModel = this.mViewModel;
        Integer pageStateViewModel1 = null;
        Integer layoutIdViewModel1 = null;
        LiveData<Integer> pageStateViewModel2 = null;
        LiveData<Integer> layoutIdViewModel2 = null;


        // 0xf covers all four bits. The page state branch runs for bits 1, 4 or 8 (0xd) and the
        // layout id branch for bits 2, 4 or 8 (0xe), so a page state change alone does not re-read
        // the layout id.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.pageState
                    pageStateViewModel2 = viewModel.getPageState();
                }
                // Registering even a null LiveData keeps slot 0 in step with the current view
                // model, so the page state of a replaced view model no longer marks this binding
                // dirty.
                updateLiveDataRegistration(0, pageStateViewModel2);


                if (pageStateViewModel2 != null) {
                    // read viewModel.pageState.getValue()
                    pageStateViewModel1 = pageStateViewModel2.getValue();
                }

                // safeUnbox turns a null value into 0, so the state view receives 0 when there is
                // no view model or no value yet.
                pageStateViewModel = ViewDataBinding.safeUnbox(pageStateViewModel1);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.layoutId
                    layoutIdViewModel2 = viewModel.getLayoutId();
                }
                updateLiveDataRegistration(1, layoutIdViewModel2);


                if (layoutIdViewModel2 != null) {
                    // read viewModel.layoutId.getValue()
                    layoutIdViewModel1 = layoutIdViewModel2.getValue();
                }

                layoutIdViewModel = ViewDataBinding.safeUnbox(layoutIdViewModel1);
            }
        }

        // When both values are dirty, the layout id is applied before the page state.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindings.showState(this.stateView, layoutIdViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindings.setViewState(this.stateView, pageStateViewModel);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set; it lies in both 0xd and 0xe, so a full rebind refreshes both
            // values.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
