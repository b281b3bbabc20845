/*
 * Keeps a transfer form in step with nine LiveData values of its view model and writes typed
 * amounts back. Each LiveData is registered under local field id 0 to 8, and a change calls
 * onFieldChange, which sets bit 1 << id and lets the base class schedule a rebind; setViewModel
 * sets 0x200 and invalidateAll sets 0x400. executeBindings takes the bits, re-reads and
 * re-registers only the affected LiveData, then updates only the dependent views. The amount input
 * is two-way: its text watcher calls AmountTextListener, which writes into the amount LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beldarex.exchange.R;
import com.beldarex.model.WalletType;
import com.beldarex.widget.CobxEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.kennyc.view.MultiStateView;

import mehdi.sakout.fancybuttons.FancyButton;

import wallet.transfer.ui.TransferViewModel;
import app.ui.ViewBindings;

public class TransferFormBindingImpl extends TransferFormBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appbar, 12);
        viewIdMap.put(R.id.toolbar, 13);
        viewIdMap.put(R.id.from, 14);
        viewIdMap.put(R.id.from_divider, 15);
        viewIdMap.put(R.id.from_radio_group, 16);
        viewIdMap.put(R.id.from_exchange_radio_btn, 17);
        viewIdMap.put(R.id.from_margin_radio_btn, 18);
        viewIdMap.put(R.id.from_funding_radio_btn, 19);
        viewIdMap.put(R.id.to, 20);
        viewIdMap.put(R.id.to_divider, 21);
        viewIdMap.put(R.id.description, 22);
    }

    /**
     * Created by field initialisation after the base constructor returns and before invalidateAll
     * runs in the constructor body, so it exists when the first executeBindings installs it.
     */
    public InverseBindingListener amountTextListener = new AmountTextListener(this);

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x400 before any rebind.
     */
    public long dirtyFlags = -1;

    public TransferFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 slots: 0 to 11 for tagged views and 12 to 22 for the ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includedLayouts, viewIdMap));
    }

    private TransferFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 9 gives one observer slot per LiveData registered in executeBindings,
        // ids 0 to 8. Argument order matters: for example, slot 3 goes to the fromLabel parameter
        // and slot 5 to toLabel, and slots 7, 9, 8 and 6 become the to-group radio buttons and
        // their group.
        super(bindingComponent, root, 9, (CobxEditText) bindings[10], (AppBarLayout) bindings[12], (TextView) bindings[3], (TextView) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[22], (TextView) bindings[14], (View) bindings[15], (RadioButton) bindings[17], (RadioButton) bindings[19], (RadioButton) bindings[18], (RadioGroup) bindings[16], (MultiStateView) bindings[1], (TextView) bindings[20], (View) bindings[21], (RadioButton) bindings[7], (RadioButton) bindings[9], (RadioButton) bindings[8], (RadioGroup) bindings[6], (Toolbar) bindings[13], (TextView) bindings[2], (TextView) bindings[4], (FancyButton) bindings[11]);
        this.amountInput.setTag(null);
        this.fromLabel.setTag(null);
        this.toLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.stateView.setTag(null);
        this.exchangeRadio.setTag(null);
        this.fundingRadio.setTag(null);
        this.marginRadio.setTag(null);
        this.walletRadioGroup.setTag(null);
        this.fromCurrencyLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        this.submitButton.setTag(null);
        // Lets the data binding library return this binding for the root view.
        root.setTag(R.id.dataBinding, this);

        // Sets only 0x400, which every branch mask includes, so the first rebind reads every
        // LiveData and installs the text watcher.
        invalidateAll();
    }

    /**
     * Local field 0 is the isEnabled LiveData; its bit 1 reruns only the submit button branch.
     * LiveData changes arrive with bindingId 0; any other id returns false and requests nothing.
     */
    private boolean onChangeButtonEnabled(MutableLiveData<Boolean> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1 is the LiveData from getFeeText; bit 2 refreshes fromCurrencyLabel.
     */
    private boolean onChangeAmountText(MutableLiveData<String> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 is getTotalText; bit 4 refreshes the toLabel view, not fromLabel.
     */
    private boolean onChangeFromLabel(MutableLiveData<String> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 is getBalanceText; bit 8 refreshes the fromLabel view.
     */
    private boolean onChangeToLabel(MutableLiveData<String> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4 is getCurrency; bit 16 updates the amount input's currency.
     */
    private boolean onChangeCurrency(MutableLiveData<String> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 5 is getSelectedTab; bit 32 updates the state view.
     */
    private boolean onChangeSelectedTab(MutableLiveData<Integer> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 6 is getAddress; bit 64 refreshes descriptionLabel.
     */
    private boolean onChangeDescription(MutableLiveData<String> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 7 is getFromWallet; bit 128 reruns the radio button logic.
     */
    private boolean onChangeWalletType(MutableLiveData<WalletType> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 8 is registered to getAmount, the same getter AmountTextListener writes through; bit
     * 256 rewrites the amount input's text.
     */
    private boolean onChangeErrorText(MutableLiveData<String> mutableLiveData, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TransferViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x200 is in every branch mask except the watcher's 0x400, so a new view model
            // re-reads and re-registers all nine LiveData without installing the watcher again.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable does not belong to this
        // layout.
        if (40 == variableId) {
            setViewModel((TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        // Each case casts to the type registered under that id in executeBindings; an unknown id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeButtonEnabled((MutableLiveData<Boolean>) object, bindingId);
            }
            case 1: {
                return onChangeAmountText((MutableLiveData<String>) object, bindingId);
            }
            case 2: {
                return onChangeFromLabel((MutableLiveData<String>) object, bindingId);
            }
            case 3: {
                return onChangeToLabel((MutableLiveData<String>) object, bindingId);
            }
            case 4: {
                return onChangeCurrency((MutableLiveData<String>) object, bindingId);
            }
            case 5: {
                return onChangeSelectedTab((MutableLiveData<Integer>) object, bindingId);
            }
            case 6: {
                return onChangeDescription((MutableLiveData<String>) object, bindingId);
            }
            case 7: {
                return onChangeWalletType((MutableLiveData<WalletType>) object, bindingId);
            }
            case 8: {
                return onChangeErrorText((MutableLiveData<String>) object, bindingId);
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Because the field is cleared before values are read, a change arriving during this pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TransferViewModel viewModel = this.mViewModel;
        boolean buttonEnabledValue = false;
        String amountTextValue = null;
        String fromLabelValue = null;
        String toLabelValue = null;
        String currencyValue = null;
        int selectedTabValue = 0;
        String descriptionValue = null;
        boolean exchangeEnabled = false;
        boolean fundingEnabled = false;
        boolean marginEnabled = false;
        int checkedRadioId = 0;
        String amountValue = null;

        // 0x7ff spans bits 0 to 10. Each inner mask is one LiveData bit plus 0x200 and 0x400; for
        // example, 0x604 is bit 4 (field 2) together with the view model and full-rebind bits.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {
                LiveData<Boolean> isEnabled = null;
                if (viewModel != null) {
                    // read viewModel.isEnabled
                    isEnabled = viewModel.isEnabled();
                }
                // Registering a null LiveData drops the previous registration for slot 0, so a
                // replaced or cleared view model stops marking this binding dirty.
                updateLiveDataRegistration(0, isEnabled);

                // safeUnbox turns a null value into false, so the submit button stays disabled
                // until the view model reports true.
                buttonEnabledValue = ViewDataBinding.safeUnbox(isEnabled != null ? isEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {
                LiveData<String> amountText = null;
                if (viewModel != null) {
                    // read viewModel.amountText
                    amountText = viewModel.getFeeText();
                }
                updateLiveDataRegistration(1, amountText);

                if (amountText != null) {
                    amountTextValue = amountText.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                LiveData<String> fromLabel = null;
                if (viewModel != null) {
                    // read viewModel.fromLabel
                    fromLabel = viewModel.getTotalText();
                }
                updateLiveDataRegistration(2, fromLabel);

                if (fromLabel != null) {
                    fromLabelValue = fromLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                LiveData<String> toLabel = null;
                if (viewModel != null) {
                    // read viewModel.toLabel
                    toLabel = viewModel.getBalanceText();
                }
                updateLiveDataRegistration(3, toLabel);

                if (toLabel != null) {
                    toLabelValue = toLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                LiveData<String> currency = null;
                if (viewModel != null) {
                    // read viewModel.currency
                    currency = viewModel.getCurrency();
                }
                updateLiveDataRegistration(4, currency);

                if (currency != null) {
                    currencyValue = currency.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<Integer> selectedTab = null;
                if (viewModel != null) {
                    // read viewModel.selectedTab
                    selectedTab = viewModel.getSelectedTab();
                }
                updateLiveDataRegistration(5, selectedTab);

                // A missing selected tab becomes 0.
                selectedTabValue = ViewDataBinding.safeUnbox(selectedTab != null ? selectedTab.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<String> description = null;
                if (viewModel != null) {
                    // read viewModel.description
                    description = viewModel.getAddress();
                }
                updateLiveDataRegistration(6, description);

                if (description != null) {
                    descriptionValue = description.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                LiveData<WalletType> walletType = null;
                if (viewModel != null) {
                    // read viewModel.walletType
                    walletType = viewModel.getFromWallet();
                }
                updateLiveDataRegistration(7, walletType);

                // A null wallet value, from a missing view model or LiveData, leaves all three
                // buttons enabled and checks the exchange button. FUNDING disables only funding
                // and also checks exchange, while EXCHANGE disables exchange and checks margin.
                WalletType walletTypeValue = null;
                if (walletType != null) {
                    walletTypeValue = walletType.getValue();
                }
                // the target wallet may not be the source wallet
                marginEnabled = walletTypeValue != WalletType.MARGIN;
                exchangeEnabled = walletTypeValue != WalletType.EXCHANGE;
                fundingEnabled = walletTypeValue != WalletType.FUNDING;
                boolean fromExchange = walletTypeValue == WalletType.EXCHANGE;

                if ((dirtyFlags & 0x680L) != 0) {
                    if (fromExchange) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Margin is chosen only when the source is exchange, because exchange is then
                // disabled; any other source, including null, selects the exchange button.
                checkedRadioId = fromExchange ? R.id.to_margin_radio_btn : R.id.to_exchange_radio_btn;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                LiveData<String> amount = null;
                if (viewModel != null) {
                    // read viewModel.amount
                    amount = viewModel.getAmount();
                }
                updateLiveDataRegistration(8, amount);

                if (amount != null) {
                    amountValue = amount.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.amountInput.getEditText(), amountValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.amountInput.setCurrency(currencyValue);
        }
        // Installed only on a full invalidation (0x400), so setViewModel does not add the watcher
        // again. The listener reads mViewModel at each edit, so it follows a replaced view model.
        if ((dirtyFlags & 0x400L) != 0) {
            // two-way binding of the amount text
            TextViewBindingAdapter.setTextWatcher(this.amountInput.getEditText(),
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    amountTextListener);
        }
        // The fromLabel view shows the getBalanceText value, and the toLabel view below shows
        // getTotalText.
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.fromLabel, toLabelValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.toLabel, fromLabelValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ViewBindings.setViewState(this.stateView, selectedTabValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.exchangeRadio.setEnabled(exchangeEnabled);
            this.fundingRadio.setEnabled(fundingEnabled);
            this.marginRadio.setEnabled(marginEnabled);

            // Checking only when the id differs avoids checking the current button again on every
            // rebind.
            if (checkedRadioId != this.walletRadioGroup.getCheckedRadioButtonId()) {
                this.walletRadioGroup.check(checkedRadioId);
            }
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.fromCurrencyLabel, amountTextValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionLabel, descriptionValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.submitButton.setEnabled(buttonEnabledValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; pending bits are still covered because 0x400
            // reruns every branch.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, for example after a LiveData change until the
            // scheduled executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
