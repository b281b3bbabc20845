/*
 * Binds a withdrawal screen's views to a WithdrawViewModel. Each observable of the view model is
 * registered under a local id from 0 to 14, and a change to one sets the matching bit in
 * mDirtyFlags. executeBindings then reads the dirty bits, pulls the current values and pushes
 * text, visibility, enabled and checked state into the views. Setting the view model (bit 0x8000)
 * or invalidating everything (bit 0x10000) makes every block run. Visibility rules chain:
 * canWithdraw gates whether the selectable-currency list is read, and a currency missing from that
 * list gates whether the address is read. User edits and check toggles come back through inverse
 * listeners and checked-change listeners that are attached only on a full invalidation, and
 * toggles reach the view model through onChecked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.enummap.withdraw.WithdrawViewModel;
import app.listener.indexed.IndexedCheckedChangeListener;
import app.ui.ViewBindings;
import com.beldarex.widget.CustomFancyButton;
import com.beldarex.widget.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.kennyc.view.MultiStateView;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class WithdrawalBinding extends LoginFormBinding implements IndexedCheckedChangeListener.Listener{
/**
 * sIncludes is null, so the layout has no included sub-layouts. sViewsWithIds maps eight layout
 * ids to slots 27 to 34, so mapBindings also stores views that have an id but no binding
 * expression. Those slots are then handed to the superclass alongside the bound views.
 */
public static final ViewDataBinding.IncludedLayouts sIncludes =null;public static final android.util.SparseIntArray sViewsWithIds;static {sViewsWithIds=new android.util.SparseIntArray();sViewsWithIds.put(com.beldarex.exchange.R.id.withdrawal_card,27);sViewsWithIds.put(com.beldarex.exchange.R.id.loading_progressbar,28);sViewsWithIds.put(com.beldarex.exchange.R.id.withdrawal_balance,29);sViewsWithIds.put(com.beldarex.exchange.R.id.withdrawal_daily_limit,30);sViewsWithIds.put(com.beldarex.exchange.R.id.withdrawal_remaining,31);sViewsWithIds.put(com.beldarex.exchange.R.id.withdrawal_once_address,32);sViewsWithIds.put(com.beldarex.exchange.R.id.withdrawal_scan_qr_code,33);sViewsWithIds.put(com.beldarex.exchange.R.id.withdrawal_line_1,34);}
/**
 * The four inverse listeners are built with this binding when the instance fields are initialized,
 * before the rest of the constructor body runs. They are attached only in executeBindings, on a
 * full invalidation: the first three as text watchers on addressInput, memoInput and amountInput,
 * and the last as the inverse checked listener of secondOptionCheck.
 */
public InverseBindingListener addressInputTextAttrChanged = new PriceInputWatcher(this);
public InverseBindingListener memoInputTextAttrChanged = new AmountInputWatcher(this);
public InverseBindingListener amountInputTextAttrChanged = new TotalInputWatcher(this);
public InverseBindingListener optionsGroupCheckedAttrChanged = new ToggleCheckListener(this);
/**
 * These three edit-text fields belong to this class, not to the superclass constructor, so they
 * are read from slots 12, 15 and 9 in the constructor body. They are also exposed through the
 * static getters.
 */
public final com.google.android.material.textfield.TextInputEditText addressInput;
public final com.google.android.material.textfield.TextInputEditText memoInput;
public final com.google.android.material.textfield.TextInputEditText amountInput;
/**
 * Each wrapper forwards a check change to onChecked with its own source id: 3 for
 * withdrawalCheckListener, 1 for confirmCheckListener and 2 for limitCheckListener.
 */
public final android.widget.CompoundButton.OnCheckedChangeListener withdrawalCheckListener;
public final android.widget.CompoundButton.OnCheckedChangeListener confirmCheckListener;
public final android.widget.CompoundButton.OnCheckedChangeListener limitCheckListener;

    public WithdrawalBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills an array of 35 slots, indices 0 to 34, with
        // the tagged views and with the id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    // bindings holds the views found in the layout, indexed by their binding position
    private WithdrawalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of local observable ids, 0 to 14, that this binding can register,
        // matching the cases in onFieldChange. Each slot is cast to the type the superclass
        // expects, so a view of another type in that slot throws ClassCastException here.
        super(bindingComponent, root, 15
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ProgressBar) bindings[28]
            , (com.kennyc.view.MultiStateView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageButton) bindings[8]
            , (com.beldarex.widget.CustomTextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.Button) bindings[20]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (com.beldarex.widget.CustomTextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (com.beldarex.widget.CustomFancyButton) bindings[26]
            , (android.view.View) bindings[34]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.beldarex.widget.CustomTextInputLayout) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.Button) bindings[24]
            );
        // The bound views were found through their layout tags, and clearing those tags leaves the
        // views without the marker once the binding owns them.
        this.headerText.setTag(null);
        this.subheaderText.setTag(null);
        this.captionText.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        // Each edit text is assigned before its tag is cleared, because the field is final and
        // only this constructor can set it.
        this.addressInput = (com.google.android.material.textfield.TextInputEditText) bindings[12];
        this.addressInput.setTag(null);
        this.memoInput = (com.google.android.material.textfield.TextInputEditText) bindings[15];
        this.memoInput.setTag(null);
        this.amountInput = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.amountInput.setTag(null);
        this.stateView.setTag(null);
        this.contentLayout.setTag(null);
        this.closeButton.setTag(null);
        this.firstInput.setTag(null);
        this.firstInputLabel.setTag(null);
        this.agreeCheck.setTag(null);
        this.actionButton.setTag(null);
        this.primaryButton.setTag(null);
        this.infoText.setTag(null);
        this.detailText.setTag(null);
        this.noteText.setTag(null);
        this.summaryText.setTag(null);
        this.secondInput.setTag(null);
        this.secondInputLabel.setTag(null);
        this.submitButton.setTag(null);
        this.optionCheck.setTag(null);
        this.secondOptionCheck.setTag(null);
        this.optionalGroup.setTag(null);
        this.secondaryButton.setTag(null);
        // Storing the binding under the dataBinding id on the root lets code holding only the root
        // view get this instance back.
        root.setTag(com.beldarex.exchange.R.id.dataBinding, this);
        // listeners
        this.withdrawalCheckListener = new IndexedCheckedChangeListener(this, 3);
        this.confirmCheckListener = new IndexedCheckedChangeListener(this, 1);
        this.limitCheckListener = new IndexedCheckedChangeListener(this, 2);
        // Running invalidateAll last sets only the full-invalidation bit and requests a rebind.
        // The first executeBindings pass therefore fills every view and attaches all listeners. It
        // also replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * The static getters return the final fields fixed in the constructor, so a given binding
     * yields the same view on every call.
     */
    public static TextInputEditText getAddressInput(WithdrawalBinding binding) {
        return binding.addressInput;
    }

    public static TextInputEditText getMemoInput(WithdrawalBinding binding) {
        return binding.memoInput;
    }

    public static TextInputEditText getAmountInput(WithdrawalBinding binding) {
        return binding.amountInput;
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x10000 instead of OR-ing it in is enough, because that bit is part of every
        // mask tested in executeBindings, so every block runs anyway.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a field change, a new view model
            // or a full invalidation. The flags are cleared only at the start of executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.enummap.withdraw.WithdrawViewModel ViewModel) {
        // The model is stored before its bit is set. Bit 0x8000 is in every mask in
        // executeBindings, so the next pass re-reads every observable of the new model and
        // registers each one under its id, which replaces what the old model had under that id.
        // notifyPropertyChanged(40) tells observers of this binding that variable 40 changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags 
                |= 0x8000L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 40 is the only variable id this binding accepts, and any other id returns false so the
        // caller can see the value was not applied. A value that is neither null nor a
        // WithdrawViewModel throws ClassCastException in the cast.
        if (40 == variableId) {
            setViewModel((app.enummap.withdraw.WithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, and each case sets bit 1 << id. For example, id 9 (registered for
        // getCurrency()) sets 0x200. Returning true makes the base class schedule a rebind, and an
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSummary((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMemo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelBalance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelDailyLimit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelRemaining((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelAddressList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 12 :
                return onChangeViewModelHint((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelConfirmed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 tracks getCurrencyName(). fieldId 0 means the observable as a whole changed; any
     * other field id is ignored and no rebind is requested. The same test applies to every handler
     * below.
     */
    private boolean onChangeViewModelSummary(androidx.lifecycle.LiveData<java.lang.String> ViewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 tracks getAddress(). It drives headerText's text and, through mask 0x1ca02, the
     * address and no-address visibilities.
     */
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 tracks getFeeText(), whose value becomes firstInputLabel's text.
     */
    private boolean onChangeViewModelMemo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 tracks getMemoInput(), whose value becomes detailText's text.
     */
    private boolean onChangeViewModelAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 tracks the getSubmitEnabled() ObservableBoolean, which controls actionButton's
     * visibility.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 tracks getAmountInput(), whose value becomes memoInput's text.
     */
    private boolean onChangeViewModelBalance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 tracks isMemoDisabled(), which sets secondInput's enabled state and
     * secondOptionCheck's checked state.
     */
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 tracks getAddressTag(), whose value becomes subheaderText's text.
     */
    private boolean onChangeViewModelDailyLimit(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDailyLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 tracks getPendingAddress(), whose value becomes amountInput's text.
     */
    private boolean onChangeViewModelRemaining(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemaining, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 tracks getCurrency(). It drives primaryButton's text and, through mask 0x1ca00,
     * the selectable-currency visibilities.
     */
    private boolean onChangeViewModelLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 tracks getLoadState(), which is passed to stateView.
     */
    private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 tracks getSelectableCurrencies(). That list is registered only while canWithdraw
     * is true.
     */
    private boolean onChangeViewModelAddressList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ViewModelAddressList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 tracks getReceivedAmount(), whose value becomes summaryText's text.
     */
    private boolean onChangeViewModelHint(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 tracks getMemo(), whose value becomes addressInput's text.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 tracks getCanWithdraw(). It is part of masks 0x1c000, 0x1c001, 0x1ca00 and
     * 0x1ca02, so it feeds most of the visibility rules.
     */
    private boolean onChangeViewModelConfirmed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConfirmed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onChecked(int sourceId, CompoundButton button, boolean isChecked) {
        // With no view model set, a toggle is dropped. Case 1 pushes the new checked state into
        // getDismissEvent(). Cases 2 and 3 ignore isChecked and fire getLoadingFinishedEvent()
        // without a value, so both checking and unchecking trigger it.
        switch (sourceId) {
            case 1: {
                app.enummap.withdraw.WithdrawViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getDismissEvent().setValue(isChecked);
                }
                break;
            }
            case 2: {
                app.enummap.withdraw.WithdrawViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getLoadingFinishedEvent().notifyEmpty();
                }
                break;
            }
            case 3: {
                app.enummap.withdraw.WithdrawViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getLoadingFinishedEvent().notifyEmpty();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A change that arrives while views
            // are being updated therefore sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. When it is null, each value keeps its default (null
        // text, false, or 0), and each observable id is registered with null.
        app.enummap.withdraw.WithdrawViewModel viewModel = mViewModel;
        boolean viewModelCurrencyNameNotEmpty = false;
        boolean viewModelCanWithdrawSafeUnbox = false;
        java.lang.Boolean viewModelCanWithdrawValue = null;
        java.lang.String viewModelCurrencyNameValue = null;
        java.lang.String noViewModelCurrencyName = null;
        boolean viewModelMemoEnabled = false;
        // The int visibility locals start at 0, which equals View.VISIBLE. That value is only
        // applied when the block that computes it has run, because each setter sits behind the
        // same or a narrower mask.
        int viewModelCanWithdrawVisibility = 0;
        int viewModelCannotWithdrawVisibility = 0;
        java.lang.String viewModelAddressTagValue = null;
        java.lang.String viewModelPendingAddressValue = null;
        java.lang.String viewModelAmountInputValue = null;
        int viewModelLoadStateSafeUnbox = 0;
        java.lang.String viewModelMemoValue = null;
        java.lang.String viewModelFeeTextValue = null;
        java.lang.String viewModelReceivedAmountValue = null;
        int viewModelSubmitEnabledVisibility = 0;
        java.lang.String viewModelMemoInputValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrency = null;
        java.lang.String viewModelCurrencyValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanWithdraw = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressValue = null;
        boolean viewModelMemoDisabled = false;

        // 0x1ffff covers the 15 field bits, the view-model bit 0x8000 and the full bit 0x10000.
        // Higher bits are set only on the local copy during this pass, to record which branch a
        // derived value took and to gate later reads.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Mask 0x1c001 joins the currency-name bit with canWithdraw (0x4000), because the
            // visibility derived from the name also depends on canWithdraw.
            if (((dirtyFlags & 0x1c001L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelCurrencyName = null;
                    if (viewModel != null) {
                        // read viewModel.currencyName
                        viewModelCurrencyName = viewModel.getCurrencyName();
                    }
                    // Registration id 0 ties this LiveData to case 0 of onFieldChange, so its
                    // later changes set bit 0x1. Every other read below uses the same pairing of
                    // id and bit.
                    updateLiveDataRegistration(0, viewModelCurrencyName);


                    if (viewModelCurrencyName != null) {
                        // read viewModel.currencyName.getValue()
                        viewModelCurrencyNameValue = viewModelCurrencyName.getValue();
                    }
                    // Java string concatenation turns a null name into the text "No null". The
                    // text is rebuilt for mask 0x18001 only (the name, the view model or
                    // everything), not when only canWithdraw changed.
                    if ((dirtyFlags & 0x18001L) != 0) {
                        noViewModelCurrencyName = "No " + viewModelCurrencyNameValue;
                    }


                    // read viewModel.currencyName.getValue().length() > 0
                    viewModelCurrencyNameNotEmpty = (viewModelCurrencyNameValue != null ? viewModelCurrencyNameValue.length() : 0) > 0;
                // Bit 0x40000000 marks a non-empty name and triggers the canWithdraw read further
                // down. That read is needed when only the name changed, because the canWithdraw
                // block then does not run. A null or empty name sets 0x20000000 instead.
                if((dirtyFlags & 0x1c001L) != 0) {
                    if(viewModelCurrencyNameNotEmpty) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }

            // The address is read here for headerText. It may be read again under bit 0x10000000,
            // where the visibility needs it, and both reads use registration id 1.
            if (((dirtyFlags & 0x18002L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(1, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressValue = viewModelAddress.getValue();
                    }
            }

            if (((dirtyFlags & 0x18004L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelFeeText = null;
                    if (viewModel != null) {
                        // read viewModel.feeText
                        viewModelFeeText = viewModel.getFeeText();
                    }
                    updateLiveDataRegistration(2, viewModelFeeText);


                    if (viewModelFeeText != null) {
                        viewModelFeeTextValue = viewModelFeeText.getValue();
                    }
            }

            if (((dirtyFlags & 0x18008L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelMemoInput = null;
                    if (viewModel != null) {
                        // read viewModel.memoInput
                        viewModelMemoInput = viewModel.getMemoInput();
                    }
                    updateLiveDataRegistration(3, viewModelMemoInput);


                    if (viewModelMemoInput != null) {
                        // read viewModel.memoInput.getValue()
                        viewModelMemoInputValue = viewModelMemoInput.getValue();
                    }
            }

            // An ObservableBoolean is registered with updateRegistration rather than the LiveData
            // variant. A null model or field leaves the value false, so actionButton becomes GONE.
            // Bits 0x100000 and 0x80000 record which branch was taken.
            if (((dirtyFlags & 0x18010L) != 0)) {
                    androidx.databinding.ObservableBoolean viewModelSubmitEnabled = null;
                    boolean viewModelSubmitEnabledValue = false;
                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    updateRegistration(4, viewModelSubmitEnabled);


                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelSubmitEnabledValue = viewModelSubmitEnabled.get();
                    }
                if((dirtyFlags & 0x18010L) != 0) {
                    if(viewModelSubmitEnabledValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.submitEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelSubmitEnabledVisibility = ((viewModelSubmitEnabledValue) ? (View.VISIBLE) : (View.GONE));
            }

            if (((dirtyFlags & 0x18020L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelAmountInput = null;
                    if (viewModel != null) {
                        // read viewModel.amountInput
                        viewModelAmountInput = viewModel.getAmountInput();
                    }
                    updateLiveDataRegistration(5, viewModelAmountInput);


                    if (viewModelAmountInput != null) {
                        // read viewModel.amountInput.getValue()
                        viewModelAmountInputValue = viewModelAmountInput.getValue();
                    }
            }

            // With no model the disabled flag stays false, so secondInput is enabled and
            // secondOptionCheck is unchecked.
            if (((dirtyFlags & 0x18040L) != 0)) {
                    androidx.databinding.ObservableBoolean viewModelMemoDisabledField = null;
                    if (viewModel != null) {
                        // read viewModel.memoDisabled
                        viewModelMemoDisabledField = viewModel.isMemoDisabled();
                    }
                    updateRegistration(6, viewModelMemoDisabledField);


                    if (viewModelMemoDisabledField != null) {
                        // read viewModel.memoDisabled.get()
                        viewModelMemoDisabled = viewModelMemoDisabledField.get();
                    }


                    // read !viewModel.memoDisabled.get()
                    viewModelMemoEnabled = !viewModelMemoDisabled;
            }

            if (((dirtyFlags & 0x18080L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelAddressTag = null;
                    if (viewModel != null) {
                        // read viewModel.addressTag
                        viewModelAddressTag = viewModel.getAddressTag();
                    }
                    updateLiveDataRegistration(7, viewModelAddressTag);


                    if (viewModelAddressTag != null) {
                        viewModelAddressTagValue = viewModelAddressTag.getValue();
                    }
            }

            if (((dirtyFlags & 0x18100L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelPendingAddress = null;
                    if (viewModel != null) {
                        // read viewModel.pendingAddress
                        viewModelPendingAddress = viewModel.getPendingAddress();
                    }
                    updateLiveDataRegistration(8, viewModelPendingAddress);


                    if (viewModelPendingAddress != null) {
                        viewModelPendingAddressValue = viewModelPendingAddress.getValue();
                    }
            }

            if (((dirtyFlags & 0x18200L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.currency
                        viewModelCurrency = viewModel.getCurrency();
                    }
                    updateLiveDataRegistration(9, viewModelCurrency);


                    if (viewModelCurrency != null) {
                        // read viewModel.currency.getValue()
                        viewModelCurrencyValue = viewModelCurrency.getValue();
                    }
            }

            if (((dirtyFlags & 0x18400L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadState = null;
                    if (viewModel != null) {
                        // read viewModel.loadState
                        viewModelLoadState = viewModel.getLoadState();
                    }
                    updateLiveDataRegistration(10, viewModelLoadState);


                    // read safeUnbox(viewModel.loadState.getValue())
                    viewModelLoadStateSafeUnbox = ViewDataBinding.safeUnbox(viewModelLoadState != null ? viewModelLoadState.getValue() : null);
            }

            if (((dirtyFlags & 0x19000L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelReceivedAmount = null;
                    if (viewModel != null) {
                        // read viewModel.receivedAmount
                        viewModelReceivedAmount = viewModel.getReceivedAmount();
                    }
                    updateLiveDataRegistration(12, viewModelReceivedAmount);


                    if (viewModelReceivedAmount != null) {
                        // read viewModel.receivedAmount.getValue()
                        viewModelReceivedAmountValue = viewModelReceivedAmount.getValue();
                    }
            }

            if (((dirtyFlags & 0x1a000L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelMemo = null;
                    if (viewModel != null) {
                        // read viewModel.memo
                        viewModelMemo = viewModel.getMemo();
                    }
                    updateLiveDataRegistration(13, viewModelMemo);


                    if (viewModelMemo != null) {
                        // read viewModel.memo.getValue()
                        viewModelMemoValue = viewModelMemo.getValue();
                    }
            }

            // Mask 0x1ca02 is the union of everything that depends on canWithdraw: the address
            // (0x2), the currency (0x200), the selectable list (0x800), canWithdraw itself
            // (0x4000), the model and the full bit. A change to any of these re-reads canWithdraw.
            // safeUnbox maps a null Boolean to false.
            if (((dirtyFlags & 0x1ca02L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.canWithdraw
                        viewModelCanWithdraw = viewModel.getCanWithdraw();
                    }
                    updateLiveDataRegistration(14, viewModelCanWithdraw);


                    if (viewModelCanWithdraw != null) {
                        // read viewModel.canWithdraw.getValue()
                        viewModelCanWithdrawValue = viewModelCanWithdraw.getValue();
                    }


                    // read safeUnbox(viewModel.canWithdraw.getValue())
                    viewModelCanWithdrawSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanWithdrawValue);
                // Each branch bit records canWithdraw for one dependent mask. 0x4000000 and
                // 0x400000000 are set only when canWithdraw is true, and together they gate the
                // selectable-currency read below.
                if((dirtyFlags & 0x1ca00L) != 0) {
                    if(viewModelCanWithdrawSafeUnbox) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x1ca02L) != 0) {
                    if(viewModelCanWithdrawSafeUnbox) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x1c000L) != 0) {
                    if(viewModelCanWithdrawSafeUnbox) {
                            dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // Example: with canWithdraw true, firstInput, agreeCheck, infoText, detailText,
                // noteText, summaryText and secondaryButton are VISIBLE, while secondInputLabel
                // and submitButton are GONE. With false or null the two sets swap.
                if((dirtyFlags & 0x1c000L) != 0) {
                    // read safeUnbox(viewModel.canWithdraw.getValue()) ? View.GONE : View.VISIBLE
                    viewModelCannotWithdrawVisibility = ((viewModelCanWithdrawSafeUnbox) ? (View.GONE) : (View.VISIBLE));
                    // read safeUnbox(viewModel.canWithdraw.getValue()) ? View.VISIBLE : View.GONE
                    viewModelCanWithdrawVisibility = ((viewModelCanWithdrawSafeUnbox) ? (View.VISIBLE) : (View.GONE));
                }
            }
        }
        boolean viewModelSelectableCurrenciesContainsCurrency = false;
        boolean viewModelCurrencyNotSelectable = false;
        // This block runs only when the canWithdraw block saw true in this pass. Registration id
        // 11 is updated only here.
        if ((dirtyFlags & 0x404000000L) != 0) {

                androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelSelectableCurrencies = null;
                if (viewModel != null) {
                    // read viewModel.currency
                    viewModelCurrency = viewModel.getCurrency();
                    // read viewModel.selectableCurrencies
                    viewModelSelectableCurrencies = viewModel.getSelectableCurrencies();
                }
                // The currency is registered again under id 9 because this block can run without
                // the 0x18200 block, for example when only canWithdraw changed.
                updateLiveDataRegistration(9, viewModelCurrency);
                updateLiveDataRegistration(11, viewModelSelectableCurrencies);


                if (viewModelCurrency != null) {
                    // read viewModel.currency.getValue()
                    viewModelCurrencyValue = viewModelCurrency.getValue();
                }


                java.util.List<java.lang.String> viewModelSelectableCurrenciesValue = null;
                if (viewModelSelectableCurrencies != null) {
                    // read viewModel.selectableCurrencies.getValue()
                    viewModelSelectableCurrenciesValue = viewModelSelectableCurrencies.getValue();
                }


                // A null list leaves contains false. List.contains compares by equals, so a null
                // currency matches only a null entry.
                if (viewModelSelectableCurrenciesValue != null) {
                    // read viewModel.selectableCurrencies.getValue().contains(viewModel.currency.getValue())
                    viewModelSelectableCurrenciesContainsCurrency = viewModelSelectableCurrenciesValue.contains(viewModelCurrencyValue);
                }


                // Example: canWithdraw true, list ["A", "B"] and currency "C" give contains false,
                // so notSelectable is true.
                viewModelCurrencyNotSelectable = (dirtyFlags & 0x400000000L) != 0 && !viewModelSelectableCurrenciesContainsCurrency;
        }
        // The canWithdraw value is read here, again under id 14, so the name-based visibility has
        // a value even when the 0x1ca02 block was skipped.
        if ((dirtyFlags & 0x40000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.canWithdraw
                    viewModelCanWithdraw = viewModel.getCanWithdraw();
                }
                updateLiveDataRegistration(14, viewModelCanWithdraw);


                if (viewModelCanWithdraw != null) {
                    // read viewModel.canWithdraw.getValue()
                    viewModelCanWithdrawValue = viewModelCanWithdraw.getValue();
                }
        }
        int viewModelCurrencySelectableVisibility = 0;
        if ((dirtyFlags & 0x1ca00L) != 0) {

                // With canWithdraw false, titleText and optionalGroup are forced to GONE whatever
                // the list holds.
                if (!viewModelCanWithdrawSafeUnbox) {
                    viewModelSelectableCurrenciesContainsCurrency = false;
                }
            // Bits 0x40000 and 0x20000 record whether the currency was found in the list.
            if((dirtyFlags & 0x1ca00L) != 0) {
                if(viewModelSelectableCurrenciesContainsCurrency) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // Example: canWithdraw true and the currency present in the list make titleText
                // and optionalGroup VISIBLE; any other case makes them GONE.
                viewModelCurrencySelectableVisibility = ((viewModelSelectableCurrenciesContainsCurrency) ? (View.VISIBLE) : (View.GONE));
        }
        int viewModelNoCurrencyNameVisibility = 0;
        if ((dirtyFlags & 0x1c001L) != 0) {

                // canWithdraw is only read (and unboxed) when the currency name is not empty
                boolean viewModelShowNoCurrencyName = ViewDataBinding.safeUnbox(viewModelCurrencyNameNotEmpty ? ViewDataBinding.safeUnbox(viewModelCanWithdrawValue) : false);
            // Bits 0x100000000 and 0x80000000 record whether the name-based views are shown.
            if((dirtyFlags & 0x1c001L) != 0) {
                if(viewModelShowNoCurrencyName) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }


                // Example: name "X" with canWithdraw true shows secondInput, optionCheck and
                // secondOptionCheck. An empty or null name, or canWithdraw false or null, hides
                // all three.
                viewModelNoCurrencyNameVisibility = ((viewModelShowNoCurrencyName) ? (View.VISIBLE) : (View.GONE));
        }
        int viewModelNotSelectableVisibility = 0;
        if ((dirtyFlags & 0x1ca02L) != 0) {

                // When canWithdraw is false the currency never counts as not selectable, so the
                // address is not read for visibility and the icon views become INVISIBLE.
                if (!viewModelCanWithdrawSafeUnbox) {
                    viewModelCurrencyNotSelectable = false;
                }
            if((dirtyFlags & 0x1ca02L) != 0) {
                if(viewModelCurrencyNotSelectable) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x1ca00L) != 0) {
                if(viewModelCurrencyNotSelectable) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }


                // Example: canWithdraw true with the currency absent from the list makes
                // iconImage, contentLayout and closeButton VISIBLE. A present currency makes them
                // INVISIBLE. If only the address bit is dirty, the result is VISIBLE, but it is
                // applied only under mask 0x1ca00.
                viewModelNotSelectableVisibility = ((dirtyFlags & 0x1ca00L) != 0 && !viewModelCurrencyNotSelectable) ? (View.INVISIBLE) : (View.VISIBLE);
        }
        else {
                // Outside mask 0x1ca02 the flag is false, so bit 0x10000000 stays clear and the
                // address read below is skipped.
                viewModelCurrencyNotSelectable = false;
        }
        boolean viewModelAddressNotEmpty = false;
        // Bit 0x10000000 is set only when canWithdraw is true and the currency is not in the list,
        // so only then does the address need to be read for visibility.
        if ((dirtyFlags & 0x10000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                updateLiveDataRegistration(1, viewModelAddress);


                if (viewModelAddress != null) {
                    // read viewModel.address.getValue()
                    viewModelAddressValue = viewModelAddress.getValue();
                }


                // read viewModel.address.getValue().length() > 0
                viewModelAddressNotEmpty = (viewModelAddressValue != null ? viewModelAddressValue.length() : 0) > 0;
        }
        int viewModelAddressVisibility = 0;
        int viewModelNoAddressVisibility = 0;
        if ((dirtyFlags & 0x1ca02L) != 0) {

                // Address views are shown only when the currency is not selectable and the address
                // is non-empty. Example: canWithdraw true, currency absent from the list, address
                // "abc": headerText and subheaderText are VISIBLE and captionText is GONE. Any other
                // combination shows captionText instead.
                if (!viewModelCurrencyNotSelectable) {
                    viewModelAddressNotEmpty = false;
                }
            // Bits 0x400000/0x1000000 and 0x200000/0x800000 record which address-visibility branch
            // was taken.
            if((dirtyFlags & 0x1ca02L) != 0) {
                if(viewModelAddressNotEmpty) {
                        dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                }
            }


                viewModelNoAddressVisibility = ((viewModelAddressNotEmpty) ? (View.GONE) : (View.VISIBLE));
                viewModelAddressVisibility = ((viewModelAddressNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // headerText shows the address value, which may be null.
            TextViewBindingAdapter.setText(this.headerText, viewModelAddressValue);
        }
        if ((dirtyFlags & 0x1ca02L) != 0) {

            // These three visibilities are applied whenever anything behind mask 0x1ca02 changed,
            // including the address alone.
            this.headerText.setVisibility(viewModelAddressVisibility);
            this.subheaderText.setVisibility(viewModelAddressVisibility);
            this.captionText.setVisibility(viewModelNoAddressVisibility);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // subheaderText shows the address tag value.
            TextViewBindingAdapter.setText(this.subheaderText, viewModelAddressTagValue);
        }
        if ((dirtyFlags & 0x1ca00L) != 0) {

            // Icon, content and close visibilities share one value, and title and group share the
            // currency-in-list value.
            this.iconImage.setVisibility(viewModelNotSelectableVisibility);
            this.titleText.setVisibility(viewModelCurrencySelectableVisibility);
            this.contentLayout.setVisibility(viewModelNotSelectableVisibility);
            this.closeButton.setVisibility(viewModelNotSelectableVisibility);
            this.optionalGroup.setVisibility(viewModelCurrencySelectableVisibility);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            // addressInput is filled from the getMemo() value. TextViewBindingAdapter.setText
            // skips the write when the text already matches, which keeps the inverse text watcher
            // from echoing a user edit straight back.
            TextViewBindingAdapter.setText(this.addressInput, viewModelMemoValue);
        }
        if ((dirtyFlags & 0x10000L) != 0) {

            // Watchers and check listeners are attached only under the full bit, so after
            // construction or an invalidateAll, not when the view model is replaced.
            TextViewBindingAdapter.setTextWatcher(this.addressInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.memoInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, memoInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountInputTextAttrChanged);
            // agreeCheck reports source 3 and optionCheck source 2, and both call
            // loadingFinishedEvent. secondOptionCheck reports source 1 and also gets an inverse listener,
            // so user toggles flow back.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheck, withdrawalCheckListener, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.optionCheck, limitCheckListener, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.secondOptionCheck, confirmCheckListener, optionsGroupCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            // memoInput is filled from the getAmountInput() value.
            TextViewBindingAdapter.setText(this.memoInput, viewModelAmountInputValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            // amountInput is filled from the getPendingAddress() value.
            TextViewBindingAdapter.setText(this.amountInput, viewModelPendingAddressValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            // The unboxed load state, 0 when null, is passed to ViewBindings.setViewState for
            // stateView.
            ViewBindings.setViewState(this.stateView, viewModelLoadStateSafeUnbox);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            // Visibility of the withdraw-only views and of their opposite set follows the
            // canWithdraw example above.
            this.firstInput.setVisibility(viewModelCanWithdrawVisibility);
            this.agreeCheck.setVisibility(viewModelCanWithdrawVisibility);
            this.infoText.setVisibility(viewModelCanWithdrawVisibility);
            this.detailText.setVisibility(viewModelCanWithdrawVisibility);
            this.noteText.setVisibility(viewModelCanWithdrawVisibility);
            this.summaryText.setVisibility(viewModelCanWithdrawVisibility);
            this.secondInputLabel.setVisibility(viewModelCannotWithdrawVisibility);
            this.submitButton.setVisibility(viewModelCannotWithdrawVisibility);
            this.secondaryButton.setVisibility(viewModelCanWithdrawVisibility);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            // firstInputLabel shows the fee text.
            TextViewBindingAdapter.setText(this.firstInputLabel, viewModelFeeTextValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            // actionButton is VISIBLE only while submitEnabled is true.
            this.actionButton.setVisibility(viewModelSubmitEnabledVisibility);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // The currency is set directly on the FancyButton, without going through
            // TextViewBindingAdapter.
            this.primaryButton.setText(viewModelCurrencyValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            // detailText shows the getMemoInput() value.
            TextViewBindingAdapter.setText(this.detailText, viewModelMemoInputValue);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // summaryText shows the received amount.
            TextViewBindingAdapter.setText(this.summaryText, viewModelReceivedAmountValue);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            // secondInput is enabled exactly when the memo is not disabled.
            this.secondInput.setEnabled(viewModelMemoEnabled);
            // The box is written only when its state differs from memoDisabled, so a value that
            // already matches, such as one the user just toggled, causes no write.
            if (this.secondOptionCheck.isChecked() != viewModelMemoDisabled) {
                this.secondOptionCheck.setChecked(viewModelMemoDisabled);
            }
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // The hint is the raw currency name and may be null, while the check box shows the "No
            // " text built above.
            this.secondInput.setHint(viewModelCurrencyNameValue);
            TextViewBindingAdapter.setText(this.secondOptionCheck, noViewModelCurrencyName);
        }
        if ((dirtyFlags & 0x1c001L) != 0) {

            // All three views share the visibility derived from a non-empty name with canWithdraw
            // true.
            this.secondInput.setVisibility(viewModelNoCurrencyNameVisibility);
            this.optionCheck.setVisibility(viewModelNoCurrencyNameVisibility);
            this.secondOptionCheck.setVisibility(viewModelNoCurrencyNameVisibility);
        }
    }

    /* Flag for ViewDataBinding as bit field */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
