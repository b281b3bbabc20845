/*
 * Keeps the tier-two KYC form in step with TierTwoViewModel in both directions. Changes to
 * observed LiveData and ObservableBoolean values arrive through onFieldChange, which sets one
 * dirty bit per source. executeBindings later takes and clears those bits under the lock and
 * refreshes only the matching views. User input flows back through the indexed listeners: a
 * checkbox tap calls setFundsType with a fixed funds type, and an edit to either input calls
 * refreshState. The secondary input's text is also written to successMessage by its inverse
 * listener. Until setViewModel runs, every view gets default values and input reaches no model.
 */
package app.databinding;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.kyc.KycViewUtilsKt;
import app.kyc.TierTwoViewModel;
import app.listener.indexed.IndexedCheckedChangeListener;
import app.listener.indexed.IndexedTextChangedListener;
import app.ui.ViewBindings;

import com.beldarex.exchange.R;
import com.beldarex.model.KycForm;
import com.beldarex.model.SourceAndUseOfFundsType;

import java.util.Set;

/**
 * Binds TierTwoViewModel to the KYC form. Dirty bits are 0x1 errorMessage, 0x2 successMessage, 0x4
 * flowMode, 0x8 formLiveData, 0x10 phoneError, 0x20 isEditable, 0x80 new view model, and 0x100 full
 * rebind. Each section mask adds 0x180, e.g. 0x181 for errorMessage, so a new model or full rebind
 * refreshes every section.
 */
public class KycFormBindingImpl extends KycFormBinding2 implements IndexedCheckedChangeListener.Listener, IndexedTextChangedListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. mapBindings stores them in slots 11 to 17
     * so they can be handed to the base class constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.kyc_title, 11);
        sViewsWithIds.put(R.id.kyc_description, 12);
        sViewsWithIds.put(R.id.kyc_proof_of_residence_title, 13);
        sViewsWithIds.put(R.id.kyc_proof_of_residence_description, 14);
        sViewsWithIds.put(R.id.kyc_source_of_funds_title, 15);
        sViewsWithIds.put(R.id.kyc_source_of_funds_description, 16);
        sViewsWithIds.put(R.id.kyc_source_of_funds_buttons_title, 17);
    }
    /**
     * These two are passed as the inverse listeners of the primary and secondary input text
     * watchers in executeBindings.
     */
    public InverseBindingListener mDepositMemoListener = new KycPrimaryInputListener(this);
    public InverseBindingListener mSourceTextListener = new KycSourceTextListener(this);
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x100
     * before any binding runs.
     */
    public long mDirtyFlags = -1;
    /**
     * The index given to each listener, not the field name, picks the branch in onChecked and
     * afterTextChanged. callback2 is 2 (occupation), callback1 is 3 (investments), callback3 is 4
     * (inheritance), callback4 is 5 (mining), callback5 is 6 (other), callback7 is 7 and callback0
     * is 1.
     */
    public final CompoundButton.OnCheckedChangeListener mInternalCallback1;
    public final TextViewBindingAdapter.AfterTextChanged mInternalCallback7;
    public final CompoundButton.OnCheckedChangeListener mInternalCallback2;
    public final TextViewBindingAdapter.AfterTextChanged mInternalCallback0;
    public final CompoundButton.OnCheckedChangeListener mInternalCallback4;
    public final CompoundButton.OnCheckedChangeListener mInternalCallback5;
    public final CompoundButton.OnCheckedChangeListener mInternalCallback3;

        // listener methods
        public final void afterTextChanged(int id, Editable editable) {
            // Both inputs report here, the primary with id 7 and the secondary with id 1. Either
            // one asks the view model to refresh its state, and any other id is ignored. With no
            // view model set, the edit reaches nothing.
            if (id != 1) {
                if (id == 7) {
                    TierTwoViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.refreshState();
                    }
                }
            } else {
                TierTwoViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refreshState();
                }
            }
        }
        @Override
        public final void onChecked(int id, CompoundButton button, boolean isChecked) {
            // Maps each checkbox id to one funds type and passes the new checked state along with
            // it. For example, unticking secondCheck arrives as id 3 and calls setFundsType(false,
            // SOURCE_AND_USE_OF_FUNDS_INVESTMENTS).
            switch(id) {
                case 2: {
                    TierTwoViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.setFundsType(isChecked, SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_OCCUPATION);
                    }
                    break;
                }
                case 3: {
                    TierTwoViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.setFundsType(isChecked, SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_INVESTMENTS);
                    }
                    break;
                }
                case 4: {
                    TierTwoViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.setFundsType(isChecked, SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_INHERITANCE);
                    }
                    break;
                }
                case 5: {
                    TierTwoViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.setFundsType(isChecked, SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_MINING);
                    }
                    break;
                }
                case 6: {
                    TierTwoViewModel viewModel = mViewModel;
                    if (viewModel != null) {
                        viewModel.setFundsType(isChecked, SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_OTHER);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    public KycFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's 18 tagged or id-bearing views into an array whose indices match
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private KycFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed slots that executeBindings registers, 0 to 5.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[12]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (com.beldarex.widget.CobxEditText) bindings[9]
            , (com.kennyc.view.MultiStateView) bindings[0]
            , (com.beldarex.widget.CobxEditText) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that mapBindings used to locate each bound view.
        this.firstCheck.setTag(null);
        this.secondCheck.setTag(null);
        this.thirdCheck.setTag(null);
        this.fourthCheck.setTag(null);
        this.fifthCheck.setTag(null);
        this.primaryInput.setTag(null);
        this.stateView.setTag(null);
        this.secondaryInput.setTag(null);
        this.iconImage.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mInternalCallback1 = new IndexedCheckedChangeListener(this, 3);
        mInternalCallback7 = new IndexedTextChangedListener(this, 7);
        mInternalCallback2 = new IndexedCheckedChangeListener(this, 2);
        mInternalCallback0 = new IndexedTextChangedListener(this, 1);
        mInternalCallback4 = new IndexedCheckedChangeListener(this, 5);
        mInternalCallback5 = new IndexedCheckedChangeListener(this, 6);
        mInternalCallback3 = new IndexedCheckedChangeListener(this, 4);
        // Schedules the first full bind, which is also the pass that attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment loses nothing in effect, because 0x100 is part of every section
                // mask.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 errorMessage, 1 successMessage, 2
        // flowMode, 3 formLiveData, 4 phoneError, 5 isEditable. Go by slot, not by handler name.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeErrorCount((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeSourceOfFunds((MutableLiveData<KycForm.SourceAndUseOfFunds>) object, fieldId);
            case 4 :
                return onChangeDetail((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData<java.lang.String> Title, int fieldId) {
        // fieldId 0 is the whole-value change that LiveData and ObservableBoolean report.
        // Returning true tells the base class to schedule a rebind; any other fieldId is declined.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitle(MutableLiveData<java.lang.String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeErrorCount(MutableLiveData<java.lang.Integer> ErrorCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSourceOfFunds(MutableLiveData<KycForm.SourceAndUseOfFunds> SourceOfFunds, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDetail(MutableLiveData<java.lang.String> Detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabledFlag(ObservableBoolean EnabledFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR declares no variable of this layout; the view model comes in through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(TierTwoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TierTwoViewModel viewModel = mViewModel;
        // These defaults apply when the view model or a value is absent: null text, flow mode 0,
        // every box unticked and every control disabled.
        java.lang.String viewModelErrorMessageGet = null;
        java.lang.String viewModelSuccessMessageGet = null;
        int viewModelFlowModeGet = 0;
        boolean occupationChecked = false;
        boolean investmentsChecked = false;
        boolean inheritanceChecked = false;
        boolean miningChecked = false;
        boolean otherChecked = false;
        java.lang.String viewModelPhoneErrorGet = null;
        boolean viewModelIsEditableGet = false;

        if ((dirtyFlags & 0x181L) != 0) {
                LiveData<java.lang.String> viewModelErrorMessage = null;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                // Moves the slot 0 observer onto this LiveData, or removes it when there is none,
                // so later changes come back through onFieldChange.
                updateLiveDataRegistration(0, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageGet = viewModelErrorMessage.getValue();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {
                LiveData<java.lang.String> viewModelSuccessMessage = null;
                if (viewModel != null) {
                    viewModelSuccessMessage = viewModel.successMessage;
                }
                updateLiveDataRegistration(1, viewModelSuccessMessage);

                if (viewModelSuccessMessage != null) {
                    viewModelSuccessMessageGet = viewModelSuccessMessage.getValue();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {
                LiveData<java.lang.Integer> viewModelFlowMode = null;
                if (viewModel != null) {
                    viewModelFlowMode = viewModel.flowMode;
                }
                updateLiveDataRegistration(2, viewModelFlowMode);

                // A missing LiveData or a null value unboxes to 0.
                viewModelFlowModeGet = safeUnbox(viewModelFlowMode != null ? viewModelFlowMode.getValue() : null);
        }
        if ((dirtyFlags & 0x188L) != 0) {
                LiveData<KycForm.SourceAndUseOfFunds> viewModelFormLiveData = null;
                if (viewModel != null) {
                    viewModelFormLiveData = viewModel.formLiveData;
                }
                updateLiveDataRegistration(3, viewModelFormLiveData);

                KycForm.SourceAndUseOfFunds viewModelFormLiveDataGet = null;
                if (viewModelFormLiveData != null) {
                    viewModelFormLiveDataGet = viewModelFormLiveData.getValue();
                }

                Set<SourceAndUseOfFundsType> viewModelFormLiveDataGetFundsType = null;
                if (viewModelFormLiveDataGet != null) {
                    viewModelFormLiveDataGetFundsType = viewModelFormLiveDataGet.getFundsType();
                }

                // For example, a set holding OCCUPATION and MINING makes occupationChecked and
                // miningChecked true and leaves the other three false, so firstCheck and
                // fourthCheck end up ticked. A null form or null set leaves all five false.
                if (viewModelFormLiveDataGetFundsType != null) {
                        otherChecked = viewModelFormLiveDataGetFundsType.contains(SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_OTHER);
                        inheritanceChecked = viewModelFormLiveDataGetFundsType.contains(SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_INHERITANCE);
                        miningChecked = viewModelFormLiveDataGetFundsType.contains(SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_MINING);
                        occupationChecked = viewModelFormLiveDataGetFundsType.contains(SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_OCCUPATION);
                        investmentsChecked = viewModelFormLiveDataGetFundsType.contains(SourceAndUseOfFundsType.SOURCE_AND_USE_OF_FUNDS_INVESTMENTS);
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {
                LiveData<java.lang.String> viewModelPhoneError = null;
                if (viewModel != null) {
                    viewModelPhoneError = viewModel.phoneError;
                }
                updateLiveDataRegistration(4, viewModelPhoneError);

                if (viewModelPhoneError != null) {
                    viewModelPhoneErrorGet = viewModelPhoneError.getValue();
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableBoolean viewModelIsEditable = null;
                if (viewModel != null) {
                    viewModelIsEditable = viewModel.isEditable;
                }
                // This is the same registration as the LiveData slots, but made through
                // updateRegistration because isEditable is an ObservableBoolean.
                updateRegistration(5, viewModelIsEditable);

                if (viewModelIsEditable != null) {
                    viewModelIsEditableGet = viewModelIsEditable.get();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Only boxes whose state differs are set. Such a change fires that box's checked
            // listener, which passes the new state back to setFundsType. The exception is the
            // first pass: the 0x100 branch below has not yet attached the listeners.
            if (this.firstCheck.isChecked() != occupationChecked) {
                this.firstCheck.setChecked(occupationChecked);
            }
            if (this.secondCheck.isChecked() != investmentsChecked) {
                this.secondCheck.setChecked(investmentsChecked);
            }
            if (this.thirdCheck.isChecked() != inheritanceChecked) {
                this.thirdCheck.setChecked(inheritanceChecked);
            }
            if (this.fourthCheck.isChecked() != miningChecked) {
                this.fourthCheck.setChecked(miningChecked);
            }
            if (this.fifthCheck.isChecked() != otherChecked) {
                this.fifthCheck.setChecked(otherChecked);
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Every box, both inputs and both buttons take the same isEditable value as their
            // enabled state.
            this.firstCheck.setEnabled(viewModelIsEditableGet);
            this.secondCheck.setEnabled(viewModelIsEditableGet);
            this.thirdCheck.setEnabled(viewModelIsEditableGet);
            this.fourthCheck.setEnabled(viewModelIsEditableGet);
            this.fifthCheck.setEnabled(viewModelIsEditableGet);
            this.primaryInput.getEditText().setEnabled(viewModelIsEditableGet);
            this.secondaryInput.getEditText().setEnabled(viewModelIsEditableGet);
            this.confirmButton.setEnabled(viewModelIsEditableGet);
            this.cancelButton.setEnabled(viewModelIsEditableGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on a full rebind, so each listener is attached once rather than on every
            // value change. The checkboxes get no inverse listener.
            CompoundButtonBindingAdapter.setListeners(this.firstCheck, mInternalCallback2, (InverseBindingListener)(null));
            CompoundButtonBindingAdapter.setListeners(this.secondCheck, mInternalCallback1, (InverseBindingListener)(null));
            CompoundButtonBindingAdapter.setListeners(this.thirdCheck, mInternalCallback3, (InverseBindingListener)(null));
            CompoundButtonBindingAdapter.setListeners(this.fourthCheck, mInternalCallback4, (InverseBindingListener)(null));
            CompoundButtonBindingAdapter.setListeners(this.fifthCheck, mInternalCallback5, (InverseBindingListener)(null));
            // On an edit, the adapter's watcher calls the inverse listener during onTextChanged
            // and the id callback during afterTextChanged. So for the secondary input,
            // successMessage already holds the new text when refreshState runs.
            TextViewBindingAdapter.setTextWatcher(this.primaryInput.getEditText(), (TextViewBindingAdapter.BeforeTextChanged)(null), (TextViewBindingAdapter.OnTextChanged)(null), mInternalCallback7, mDepositMemoListener);
            TextViewBindingAdapter.setTextWatcher(this.secondaryInput.getEditText(), (TextViewBindingAdapter.BeforeTextChanged)(null), (TextViewBindingAdapter.OnTextChanged)(null), mInternalCallback0, mSourceTextListener);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The primary input shows the value of phoneError.
            TextViewBindingAdapter.setText(this.primaryInput.getEditText(), viewModelPhoneErrorGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Hands the flow mode, 0 when absent, to ViewBindings.setViewState for the state view.
            ViewBindings.setViewState(this.stateView, viewModelFlowModeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Right after the inverse listener stores typed text, this writes back the same
            // string. TextViewBindingAdapter.setText skips text equal to what is already shown, so
            // the cursor and the watcher are left alone.
            TextViewBindingAdapter.setText(this.secondaryInput.getEditText(), viewModelSuccessMessageGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // loadKycPicture receives the errorMessage value, null when absent, for the icon
            // image.
            KycViewUtilsKt.loadKycPicture(this.iconImage, viewModelErrorMessageGet);
        }
    }
}
