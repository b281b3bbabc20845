/*
 * Mirrors the view model's cobAsFee LiveData onto a switch and turns clicks into view-model
 * actions. The constructor maps six views, clears their tags, creates two indexed click callbacks
 * and calls invalidateAll. setViewModel and LiveData changes only set dirty bits and request a
 * rebind. executeBindings snapshots and clears the bits under the lock, re-registers the LiveData
 * observer, then writes the checked and enabled state. A click on the row sends a preference built
 * from the toggled value through the user repository, and a click on the button fires an empty
 * event.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldarex.model.Preference;

import account.settings.CobAsFeeEndHook;
import account.settings.CobAsFeeMessageUpdater;
import account.settings.CobAsFeeStartHook;
import account.settings.CobAsFeeViewModel;
import account.settings.FunctionConsumer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.Unit;
import app.listener.indexed.IndexedClickListener;

public class CobPointsBindingImpl extends CobPointsBinding implements IndexedClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 are filled by looking up these ids, not by binding tags, after the tagged
        // views in slots 0 to 3.
        sViewsWithIds.put(com.beldarex.exchange.R.id.cob_points_title, 4);
        sViewsWithIds.put(com.beldarex.exchange.R.id.cob_points_what_is, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public CobPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the array mapBindings fills: four tagged views plus the two id lookups
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CobPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observed slot, 0, which executeBindings uses for the
        // cobAsFee LiveData.
        super(bindingComponent, root, 1
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.kennyc.view.MultiStateView) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.whatIsButton.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.stateView.setTag(null);
        this.pointsSwitch.setTag(null);
        // Storing the binding on the root under the dataBinding id lets the library find this
        // binding again from the root view.
        root.setTag(com.beldarex.exchange.R.id.dataBinding, this);
        // listeners
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        // invalidateAll replaces the all-ones initial flags with the full-rebind bit and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 alone passes both the 0x7 and
                // the 0x4 tests in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from the setter, a LiveData change or invalidateAll, is work
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 40 is handled here. Any other id returns false, so the caller can tell
        // the value was not applied.
        if (40 == variableId) {
            setViewModel((CobAsFeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CobAsFeeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass call getCobAsFee again, so a new view model also swaps the
            // LiveData being observed.
            mDirtyFlags |= 0x2L;
        }
        // Property id 40 is the same id that setVariable accepts.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered through updateLiveDataRegistration(0, ...). Any
        // other id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // Field id 0 is the whole-value change a LiveData reports. Setting 0x1 and returning true
        // lets ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelData = null;
        CobAsFeeViewModel viewModel = mViewModel;
        boolean viewModelCobAsFee = false;
        boolean viewModelCobAsFeeLoaded = false;

        // 0x7 matches any of the three bits, so the LiveData is re-read whether the value, the
        // view model or everything changed.
        if ((dirtyFlags & 0x7L) != 0) {
                java.lang.Boolean viewModelDataValue = null;
                if (viewModel != null) {
                    // read viewModel.cobAsFee
                    viewModelData = viewModel.getCobAsFee();
                }
                // Registering on every pass, even with null, keeps slot 0 on the current view
                // model's LiveData and drops the old one when the view model is replaced or
                // cleared.
                updateLiveDataRegistration(0, viewModelData);

                if (viewModelData != null) {
                    viewModelDataValue = viewModelData.getValue();
                }
                // the switch is only enabled once a value is known
                if (viewModelDataValue != null) {
                    viewModelCobAsFeeLoaded = true;
                }
                // safeUnbox turns a null value into false, so before loading the switch shows
                // unchecked and, through viewModelCobAsFeeLoaded, disabled.
                viewModelCobAsFee = safeUnbox(viewModelDataValue);
        }
        // Listeners are attached only on a full rebind, because only invalidateAll sets 0x4 and
        // neither the setter nor the LiveData does.
        if ((dirtyFlags & 0x4L) != 0) {
            this.whatIsButton.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Comparing first means setChecked is called only when the shown state differs from
            // the value.
            if (this.pointsSwitch.isChecked() != viewModelCobAsFee) {
                this.pointsSwitch.setChecked(viewModelCobAsFee);
            }
            this.pointsSwitch.setEnabled(viewModelCobAsFeeLoaded);
        }
    }
    @Override
    public final void onClick2(int index, android.view.View callbackArg_0) {
        switch(index) {
        case 2: {
            // The field is read into a local so the null check and the use that follows see the
            // same view model.
            CobAsFeeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // The button click only signals the view model's events, with no payload.
                viewModel.getEvents().notifyEmpty();
            }
            break;
        }
        case 1: {
            CobAsFeeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCobAsFee = viewModel.getCobAsFee();
                // A click before any value has loaded does nothing, which matches the disabled
                // switch.
                if (viewModelCobAsFee != null && viewModelCobAsFee.getValue() != null) {
                    // store the toggled value as a preference
                    boolean booleanValue = !viewModelCobAsFee.getValue().booleanValue();
                    // Only the last constructor argument is filled, with the inverted value as a
                    // string. For example, a stored true produces "false".
                    Preference preference = new Preference(null, null, null, null, null, null, null, null, null,
                            String.valueOf(booleanValue));
                    // The value from before the toggle goes to both the error hook and the result
                    // consumer.
                    java.lang.Boolean previousValue = viewModel.getCobAsFee().getValue();
                    // The start hook runs when the request is subscribed and the end hook runs
                    // only on error. Results go to resultConsumer.
                    Observable request = viewModel.getUserRepository().updatePreferences(preference).doOnSubscribe(new CobAsFeeStartHook(viewModel)).doOnError(new CobAsFeeEndHook(viewModel, previousValue));
                    CobAsFeeMessageUpdater resultConsumer = new CobAsFeeMessageUpdater(viewModel, preference, previousValue);
                    // Errors that reach the subscriber are printed and otherwise dropped. The
                    // lambda returns Unit to satisfy the Kotlin function type.
                    FunctionConsumer<Throwable> onError = new FunctionConsumer<Throwable>(throwable -> {
                        throwable.printStackTrace();
                        return Unit.INSTANCE;
                    });
                    Disposable disposable = request.subscribe(resultConsumer, onError);
                    // Adding the subscription to the view model's disposables lets it be disposed
                    // together with the view model's other work rather than with this binding.
                    DisposableKt.addTo(disposable, viewModel.getDisposables());
                }
            }
            break;
        }
        default:
            break;
    }
    }
    // dirty flag: 0x1 cobAsFee changed, 0x2 viewModel changed, 0x4 full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
