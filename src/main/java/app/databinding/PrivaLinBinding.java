/*
 * Binds a FundingOfferViewModel to a form made of a ticker header, amountInput, totalInput,
 * feeInput, a MultiStateView and an activate/deactivate saveButton. Eight observed values, seven
 * LiveData and one ObservableBoolean, each own a dirty bit set by their onChange method through
 * onFieldChange. setViewModel and invalidateAll set 0x100 and 0x200, which every mask in
 * executeBindings includes. executeBindings takes and clears the flags under the lock, re-reads
 * only the values whose bits are set, and then writes each one to its views in a second pass. The
 * three InverseBindingListener fields are attached to the inputs as text watchers on a full
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beldarex.exchange.R;
import com.beldarex.model.Response;
import com.beldarex.widget.CobxEditText;
import com.beldarex.widget.TextIconLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.kennyc.view.MultiStateView;

import mehdi.sakout.fancybuttons.FancyButton;

import app.ui.CobxEditTextBinder;
import app.common.ExtensionsKt;
import funding.loan.ui.PrivaLinItem;
import app.funding.renew.FundingOfferViewModel;

public class PrivaLinBinding
extends SettingsFormBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each listener is built with this binding and attached only when 0x200 is set: A to
     * amountInput, B to totalInput, C to feeInput.
     */
    public InverseBindingListener mInputCallbackA = new PriceInputListener(this);
    public InverseBindingListener mInputCallbackB = new AmountInputListener(this);
    public InverseBindingListener mInputCallbackC = new TotalInputListener(this);
    // Bits 0x1-0x80 follow the observed fields, 0x100 the view model, 0x200 a full rebind.
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
    }

    public PrivaLinBinding(DataBindingComponent dataBindingComponent, View view) {
        // Fourteen slots: indices 0 to 11 are views tagged in the layout, and 12 and 13 are the
        // app bar and toolbar found through sViewsWithIds.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private PrivaLinBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 8 passed up is the number of observed local fields, ids 0 to 7, used by the
        // registrations in executeBindings.
        super(dataBindingComponent, view, 8, (FancyButton)bindings[11], (CobxEditText)bindings[8], (AppBarLayout)bindings[12], (LinearLayout)bindings[0], (TextView)bindings[4], (TextIconLayout)bindings[7], (TextView)bindings[2], (TextIconLayout)bindings[6], (MultiStateView)bindings[1], (CobxEditText)bindings[10], (TextView)bindings[3], (CobxEditText)bindings[9], (Toolbar)bindings[13], (TextIconLayout)bindings[5]);
        // Clears the layout's binding tags on the twelve bound views; the root is then tagged with
        // this binding so it can be found from the view.
        this.saveButton.setTag(null);
        this.amountInput.setTag(null);
        this.tradingForm.setTag(null);
        this.priceInput.setTag(null);
        this.priceTitleInput.setTag(null);
        this.statusText.setTag(null);
        this.secondPriceInput.setTag(null);
        this.stateView.setTag(null);
        this.totalInput.setTag(null);
        this.totalTitle.setTag(null);
        this.feeInput.setTag(null);
        this.feeTitleInput.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        // Schedules the first bind, which reads every value and attaches the text watchers.
        this.invalidateAll();
    }

    /**
     * Local field 2, the hasAutoOffering ObservableBoolean, maps to bit 4. As in the other
     * handlers, only fieldId 0 marks the binding dirty, and returning true tells the runtime to
     * request a rebind.
     */
    private boolean onChangeLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 4 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0, the selected-ticker LiveData, maps to bit 1.
     */
    private boolean onChangeTicker(MutableLiveData<PrivaLinItem> tickerData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 1 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, registered with getPeriod, maps to bit 2.
     */
    private boolean onChangeSymbol(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 2 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3, registered with getRate, maps to bit 8.
     */
    private boolean onChangeTitle(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 8 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4, registered with getFormValid, maps to bit 16.
     */
    private boolean onChangeEnabled(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 16 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 5, registered with getPrecision, maps to bit 32.
     */
    private boolean onChangeColor(MutableLiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 32 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 6, registered with getSize, maps to bit 64.
     */
    private boolean onChangeSubtitle(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 64 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 7, registered with getCurrencyLabel, maps to bit 128.
     */
    private boolean onChangeHint(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = 128 | this.mDirtyFlags;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (40 == variableId) {
            setViewModel((FundingOfferViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FundingOfferViewModel fundingOfferViewModel) {
        // Setting 0x100 makes every mask in executeBindings match, so all eight registrations move
        // to the new model's observables and every value is re-applied. Only the text-watcher
        // step, which tests 0x200 alone, is skipped.
        this.mViewModel = fundingOfferViewModel;
        synchronized (this) {
            this.mDirtyFlags = 256 | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 7: {
                return this.onChangeHint((MutableLiveData)object, fieldId);
            }
            case 6: {
                return this.onChangeSubtitle((MutableLiveData)object, fieldId);
            }
            case 5: {
                return this.onChangeColor((MutableLiveData)object, fieldId);
            }
            case 4: {
                return this.onChangeEnabled((MutableLiveData)object, fieldId);
            }
            case 3: {
                return this.onChangeTitle((MutableLiveData)object, fieldId);
            }
            case 2: {
                return this.onChangeLoading((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeSymbol((MutableLiveData)object, fieldId);
            }
            // Local field 0 falls through to the ticker handler after the switch.
            case 0: 
        }
        return this.onChangeTicker((MutableLiveData)object, fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FundingOfferViewModel fundingOfferViewModel = this.mViewModel;
        String symbol = null;
        String lowText = null;
        String highText = null;
        String lastText = null;
        String volumeText = null;
        String changeText = null;
        int changeColor = 0;
        String period = null;
        String rate = null;
        String size = null;
        String currencyLabel = null;
        String buttonText = null;
        int focusColor = 0;
        int backgroundColor = 0;
        boolean editable = false;
        boolean formValid = false;
        int viewState = 0;
        // First pass reads values. Example: a new period value sets bit 2, so dirtyFlags is 2.
        // Then 1023 & 2 and 770 & 2 are nonzero while every other mask gives 0, so only the period
        // is re-read, and in the second pass only totalInput gets new text.
        if ((1023 & dirtyFlags) != 0L) {
            if ((769 & dirtyFlags) != 0L) {
                // A null view model or null LiveData unregisters the field and leaves every
                // ticker-derived string null and changeColor 0.
                LiveData tickerData = fundingOfferViewModel != null ? fundingOfferViewModel.getSelectedTicker() : null;
                this.updateLiveDataRegistration(0, tickerData);
                PrivaLinItem privaLinItem = tickerData != null ? (PrivaLinItem)tickerData.getValue() : null;
                Response.PrivaLin privaLin = null;
                if (privaLinItem != null) {
                    highText = privaLinItem.getHigh24hText();
                    changeColor = privaLinItem.getChangeColor(getRoot().getContext());
                    changeText = ExtensionsKt.formatPercent(privaLinItem.getChangeRatio());
                    volumeText = privaLinItem.getVolumeText();
                    privaLin = privaLinItem.getPrivaLin();
                    lowText = privaLinItem.getLow24hText();
                    lastText = privaLinItem.getLast24hText();
                }
                // symbol stays null when either the item or its PrivaLin is null; it feeds
                // amountInput.setCurrency.
                symbol = privaLin != null ? privaLin.symbol : null;
            }
            if ((770 & dirtyFlags) != 0L) {
                LiveData periodData = fundingOfferViewModel != null ? fundingOfferViewModel.getPeriod() : null;
                this.updateLiveDataRegistration(1, periodData);
                period = periodData != null ? (String)periodData.getValue() : null;
            }
            long autoOfferingFlags = dirtyFlags & 772L;
            if (autoOfferingFlags != 0L) {
                ObservableBoolean hasAutoOffering = fundingOfferViewModel != null ? fundingOfferViewModel.getHasAutoOffering() : null;
                this.updateRegistration(2, hasAutoOffering);
                // A null ObservableBoolean counts as inactive.
                boolean active = hasAutoOffering != null ? hasAutoOffering.get() : false;
                if (autoOfferingFlags != 0L) {
                    // The bits added here lie above the 1023 mask and are set only on the local
                    // copy, not on mDirtyFlags.
                    dirtyFlags = active ? (dirtyFlags | 2048L | 8192L) : (dirtyFlags | 1024L | 4096L);
                    long colorFlag = active ? 32768L : 16384L;
                    dirtyFlags = dirtyFlags | colorFlag;
                }
                // Active gives the deactivate text on red with a pink focus color and locks the
                // three inputs. Inactive gives the activate text on green with teal, and the
                // inputs stay editable.
                focusColor = active ? ViewDataBinding.getColorFromResource(this.saveButton, R.color.pink_A100) : ViewDataBinding.getColorFromResource(this.saveButton, R.color.teal_A200);
                editable = !active;
                buttonText = active ? this.saveButton.getResources().getString(R.string.exchange_funding_deactivate) : this.saveButton.getResources().getString(R.string.exchange_funding_activate);
                backgroundColor = active ? ViewDataBinding.getColorFromResource(this.saveButton, R.color.cobinRed) : ViewDataBinding.getColorFromResource(this.saveButton, R.color.cobinGreen);
            }
            if ((776 & dirtyFlags) != 0L) {
                LiveData rateData = fundingOfferViewModel != null ? fundingOfferViewModel.getRate() : null;
                this.updateLiveDataRegistration(3, rateData);
                rate = rateData != null ? (String)rateData.getValue() : null;
            }
            if ((784 & dirtyFlags) != 0L) {
                LiveData formValidData = fundingOfferViewModel != null ? fundingOfferViewModel.getFormValid() : null;
                this.updateLiveDataRegistration(4, formValidData);
                // safeUnbox turns a missing value into false, which disables saveButton.
                formValid = ViewDataBinding.safeUnbox(formValidData != null ? (Boolean)formValidData.getValue() : null);
            }
            if ((800 & dirtyFlags) != 0L) {
                LiveData precisionData = fundingOfferViewModel != null ? fundingOfferViewModel.getPrecision() : null;
                this.updateLiveDataRegistration(5, precisionData);
                // The precision value is used directly as the MultiStateView state.
                viewState = ViewDataBinding.safeUnbox(precisionData != null ? (Integer)precisionData.getValue() : null);
            }
            if ((832 & dirtyFlags) != 0L) {
                LiveData sizeData = fundingOfferViewModel != null ? fundingOfferViewModel.getSize() : null;
                this.updateLiveDataRegistration(6, sizeData);
                size = sizeData != null ? (String)sizeData.getValue() : null;
            }
            if ((896 & dirtyFlags) != 0L) {
                LiveData currencyLabelData = fundingOfferViewModel != null ? fundingOfferViewModel.getCurrencyLabel() : null;
                this.updateLiveDataRegistration(7, currencyLabelData);
                currencyLabel = currencyLabelData != null ? (String)currencyLabelData.getValue() : null;
            }
        }
        // Second pass writes only views whose source bit, the view model bit or the full-rebind
        // bit is set, so each view is touched only when its value could have changed.
        if ((784 & dirtyFlags) != 0L) {
            this.saveButton.setEnabled(formValid);
        }
        if ((772 & dirtyFlags) != 0L) {
            this.saveButton.setText(buttonText);
            this.saveButton.setBackgroundColor(backgroundColor);
            this.saveButton.setFocusBackgroundColor(focusColor);
            CobxEditTextBinder.setEditEnabled(this.amountInput, editable);
            CobxEditTextBinder.setEditEnabled(this.totalInput, editable);
            CobxEditTextBinder.setEditEnabled(this.feeInput, editable);
        }
        if ((dirtyFlags & 832) != 0L) {
            CobxEditTextBinder.setAmountText(this.amountInput, size);
        }
        if ((dirtyFlags & 769) != 0L) {
            this.amountInput.setCurrency(symbol);
            this.priceTitleInput.setText(highText);
            TextViewBindingAdapter.setText(this.statusText, lastText);
            this.secondPriceInput.setText(lowText);
            TextViewBindingAdapter.setText(this.totalTitle, changeText);
            this.totalTitle.setTextColor(changeColor);
            this.feeTitleInput.setText(volumeText);
        }
        // Only a full rebind attaches the watchers, so a new view model does not attach them
        // again. With no before, on or after callbacks, the inverse listener is the only one
        // passed.
        if ((dirtyFlags & 512) != 0L) {
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            CobxEditTextBinder.bindTextWatcher(this.amountInput, beforeTextChanged, onTextChanged, afterTextChanged, this.mInputCallbackA);
            CobxEditTextBinder.bindTextWatcher(this.totalInput, beforeTextChanged, onTextChanged, afterTextChanged, this.mInputCallbackB);
            CobxEditTextBinder.bindTextWatcher(this.feeInput, beforeTextChanged, onTextChanged, afterTextChanged, this.mInputCallbackC);
        }
        if ((dirtyFlags & 896) != 0L) {
            TextViewBindingAdapter.setText(this.priceInput, currencyLabel);
        }
        if ((dirtyFlags & 800) != 0L) {
            this.stateView.setViewState(viewState);
        }
        if ((dirtyFlags & 770) != 0L) {
            CobxEditTextBinder.setAmountText(this.totalInput, period);
        }
        if ((dirtyFlags & 776) != 0L) {
            CobxEditTextBinder.setAmountText(this.feeInput, rate);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bits are replaced by 0x200, which still triggers
            // every read and write.
            this.mDirtyFlags = 512L;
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
