/*
 * Binds an OpenOrdersViewModel to the open orders layout by observing five of its LiveData values
 * and pushing them into views. A LiveData change calls onFieldChange(), which sets one dirty bit,
 * while setViewModel() and invalidateAll() set bits that cover every view. executeBindings() takes
 * and clears the bits, then re-reads and re-registers only the LiveData sections whose mask they
 * hit. It then writes only the matching views: emptyLabel text and visibility, both lists'
 * visibility, the state view and the refresh colour. The dirty flags are the state shared between
 * the callbacks and the pass, and the methods here touch them only while holding the lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trade.editorder.OpenOrdersViewModel;
import app.ui.ViewBindings;

import com.beldarex.exchange.R;
import com.kennyc.view.MultiStateView;

public class OpenOrdersBindingImpl extends OpenOrdersBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the bindings array:
     * 5 for the status radio group, 6 for the open radio button and 7 for the close radio button.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_radio_group, 5);
        sViewsWithIds.put(R.id.open_radio_btn, 6);
        sViewsWithIds.put(R.id.close_radio_btn, 7);
    }

    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark noOrders, title, tabPosition, hasClosedOrders and
     * hasOpenOrders. 0x20
     * marks a new view model and 0x40 a full rebind. The constructor's call to invalidateAll() replaces the
     * initial all-ones value with 0x40.
     */
    public long mDirtyFlags = -1L;
    // views
    public final TextView emptyLabel;

    /**
     * 8 is the size of the bindings array, covering slots 0 to 7. Slots 0 to 4 hold the views with
     * expressions, found through their layout tags, and slots 5 to 7 come from sViewsWithIds.
     */
    public OpenOrdersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OpenOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, ids 0 to 4, matching the cases in onFieldChange().
        super(bindingComponent, root, 5, (RadioButton) bindings[7], (RecyclerView) bindings[2],
                (MultiStateView) bindings[0], (RecyclerView) bindings[3], (RadioButton) bindings[6],
                (SwipeRefreshLayout) bindings[1], (RadioGroup) bindings[5]);
        // Clears the layout tag that mapBindings used to locate this view. The same is done for
        // each of the views in slots 0 to 4.
        this.openOrdersList.setTag(null);
        this.emptyLabel = (TextView) bindings[4];
        this.emptyLabel.setTag(null);
        this.stateView.setTag(null);
        this.closedOrdersList.setTag(null);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched back from that view.
        root.setTag(R.id.dataBinding, this);
        // This runs last, after every view field is assigned, so the first pass rewrites all
        // views.
        invalidateAll();
    }

    /**
     * Returns true while any dirty bit is set, including bits from a change that arrived after the
     * last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x40. Every mask in executeBindings() includes 0x40, so all views are
            // rewritten.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Variable id 40 is the only one accepted. Any other id returns false and changes nothing.
     */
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
        // Field ids are 0 noOrders, 1 title, 2 tabPosition, 3 hasClosedOrders and 4 hasOpenOrders;
        // any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModelNoOrders(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeModelTitle(
                        (MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeModelTabPosition(
                        (MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeModelHasClosedOrders(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeModelHasOpenOrders(
                        (MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelNoOrders(
            MutableLiveData<Boolean> modelNoOrders, int fieldId) {
        // Only field id 0 on the observed LiveData marks the bit and returns true; any other id
        // returns false and triggers no rebind. The four handlers below follow the same rule with
        // bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTitle(
            MutableLiveData<String> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTabPosition(
            MutableLiveData<Integer> modelTabPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelHasClosedOrders(
            MutableLiveData<Boolean> modelHasClosedOrders, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelHasOpenOrders(
            MutableLiveData<Boolean> modelHasOpenOrders, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * The model is stored before 0x20 is set, so the pass that follows reads the new model and
     * moves all five registrations to it. Passing null registers null for every field: emptyLabel
     * and both lists become GONE, the title is null and the tab position is 0.
     */
    @Override
    public void setViewModel(OpenOrdersViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits in one locked step means a change that arrives during
            // the pass sets fresh bits for a later pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        OpenOrdersViewModel model = this.viewModel;
        int modelNoOrdersGetValueVISIBLEGONE = 0;
        String modelTitleGetValue = null;
        int modelTabPositionGetValue = 0;
        int modelHasClosedOrdersGetValueInt8Int0 = 0;
        int ModelHasOpenOrdersGetValueViewVISIBLEGONE = 0;

        // 0x7f is the union of all the section masks. Each section tests its own bit plus 0x20 and
        // 0x40; for example, 0x61 is 0x1, 0x20 and 0x40 combined. If only the title changed,
        // dirtyFlags is 0x2 and just the 0x62 section runs.
        if ((dirtyFlags & 0x7fL) != 0L) {

            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData<Boolean> modelNoOrders = null;
                if (model != null) {
                    // read model.noOrders
                    modelNoOrders = model.getNoOrders();
                }
                // The index must match the case in onFieldChange(); null drops the observer on the previous
                // view model.
                updateLiveDataRegistration(0, modelNoOrders);

                // safeUnbox turns a null value, and the case of a missing model or LiveData, into
                // false, so emptyLabel ends up GONE.
                boolean modelNoOrdersGetValueSafeUnboxablePrimitive = ViewDataBinding.safeUnbox(
                        modelNoOrders != null ? modelNoOrders.getValue() : null);
                // The branch bits 0x80 and 0x100 are set only on the local copy and never reach
                // mDirtyFlags.
                if ((dirtyFlags & 0x61L) != 0L) {
                    if (modelNoOrdersGetValueSafeUnboxablePrimitive) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                modelNoOrdersGetValueVISIBLEGONE = modelNoOrdersGetValueSafeUnboxablePrimitive
                        ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData<String> modelTitle = null;
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
                // With no model or no LiveData the title stays null, and null is then set as
                // emptyLabel's text.
                updateLiveDataRegistration(1, modelTitle);

                if (modelTitle != null) {
                    // read model.title.getValue()
                    modelTitleGetValue = modelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData<Integer> modelTabPosition = null;
                if (model != null) {
                    // read model.tabPosition
                    modelTabPosition = model.getTabPosition();
                }
                updateLiveDataRegistration(2, modelTabPosition);

                // A null tabPosition unboxes to 0, and that 0 is still passed to setViewState.
                modelTabPositionGetValue = ViewDataBinding.safeUnbox(
                        modelTabPosition != null ? modelTabPosition.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData<Boolean> modelHasClosedOrders = null;
                if (model != null) {
                    // read model.hasClosedOrders
                    modelHasClosedOrders = model.getHasClosedOrders();
                }
                updateLiveDataRegistration(3, modelHasClosedOrders);

                boolean modelHasClosedOrdersGetValueSafeUnboxablePrimitive = ViewDataBinding.safeUnbox(
                        modelHasClosedOrders != null ? modelHasClosedOrders.getValue() : null);
                if ((dirtyFlags & 0x68L) != 0L) {
                    if (modelHasClosedOrdersGetValueSafeUnboxablePrimitive) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                modelHasClosedOrdersGetValueInt8Int0 = modelHasClosedOrdersGetValueSafeUnboxablePrimitive
                        ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData<Boolean> modelHasOpenOrders = null;
                if (model != null) {
                    // read model.hasOpenOrders
                    modelHasOpenOrders = model.getHasOpenOrders();
                }
                updateLiveDataRegistration(4, modelHasOpenOrders);

                boolean ModelHasOpenOrdersGetValueSafeUnboxablePrimitive = ViewDataBinding.safeUnbox(
                        modelHasOpenOrders != null ? modelHasOpenOrders.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0L) {
                    if (ModelHasOpenOrdersGetValueSafeUnboxablePrimitive) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                ModelHasOpenOrdersGetValueViewVISIBLEGONE = ModelHasOpenOrdersGetValueSafeUnboxablePrimitive
                        ? View.VISIBLE : View.GONE;
            }
        }
        // closedOrdersList is visible only while hasClosedOrders is true.
        if ((dirtyFlags & 0x68L) != 0L) {
            this.closedOrdersList.setVisibility(modelHasClosedOrdersGetValueInt8Int0);
        }
        // Each write below is guarded by the same mask as the section that computed its value. A
        // view therefore never receives the zero or null default of a section that did not run.
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyLabel, modelTitleGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.emptyLabel.setVisibility(modelNoOrdersGetValueVISIBLEGONE);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            ViewBindings.setViewState(this.stateView, modelTabPositionGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // openOrdersList is visible only while hasOpenOrders is true.
            this.openOrdersList.setVisibility(ModelHasOpenOrdersGetValueViewVISIBLEGONE);
        }
        // The refresh colour depends on no model value, so only a full rebind (0x40) sets it.
        // setViewModel's 0x20 on its own skips it.
        if ((dirtyFlags & 0x40L) != 0L) {
            ViewBindings.setRefreshColor(this.refreshLayout,
                    ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.cobinGreen));
        }
    }

}
