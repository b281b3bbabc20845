/*
 * Holds the generated data binding for the deposit layout and fills KycScreenBinding's view fields
 * with this layout's views. Setting the view model, or a change in any of its four LiveData
 * values, sets dirty bits and asks for a rebind. executeBindings then takes and clears the bits
 * under the lock and re-registers the LiveData observers. It updates only the views whose bits are
 * set. setVariable accepts only id 40, the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.beldarex.exchange.R;
import com.kennyc.view.MultiStateView;

import app.ui.ViewBindings;
import deposit.viewmodel.DepositViewModel;
import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds the deposit screen: the address and its QR code, the memo and its QR code, the chosen
 * coin and the KYC notice. Dirty bits 0x1 to 0x8 map to LiveData slots 0 to 3 (address, memo,
 * currency, KYC met), 0x10 marks a replaced view model and 0x20 full invalidation.
 */
public class DepositMemoBinding extends KycScreenBinding {

    /**
     * This is null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views with ids but no expressions take slots 8 to 14, after the tagged slots 0 to 7.
        viewIdMap.put(R.id.toolbar, 8);
        viewIdMap.put(R.id.multi_state_view, 9);
        viewIdMap.put(R.id.deposit_notice_content, 10);
        viewIdMap.put(R.id.deposit_copy_address, 11);
        viewIdMap.put(R.id.deposit_save_qr_code, 12);
        viewIdMap.put(R.id.deposit_copy_memo, 13);
        viewIdMap.put(R.id.deposit_save_memo_qr_code, 14);
    }

    /**
     * Starting with every bit set keeps hasPendingBindings true until the constructor's
     * invalidateAll narrows the flags to 0x20.
     */
    public long dirtyFlags = -1;

    public DepositMemoBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots cover binding indices 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    private DepositMemoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout holds only the deposit screen's views; the base's other views stay null.
        super(bindingComponent, root, 4, null, null, null, (TextView) bindings[10],
                (ImageView) bindings[3], (TextView) bindings[2], null, (FancyButton) bindings[6],
                (FancyButton) bindings[7], (FancyButton) bindings[11], null, null,
                null, (FancyButton) bindings[12], null, null, null,
                null, null, null, (ImageView) bindings[5], null,
                (TextView) bindings[4], null, null, null, null,
                (FancyButton) bindings[13], (FancyButton) bindings[14], null, (MultiStateView) bindings[9], null,
                (Toolbar) bindings[8], null);
        ((View) bindings[0]).setTag(null);
        // Tags are cleared once the views are stored, so the tag strings used to find them are not
        // left on the views.
        this.content.setTag(null);
        this.ivIcon.setTag(null);
        this.number.setTag(null);
        this.ivArrow.setTag(null);
        this.depositHomeItem.setTag(null);
        this.depositMethodCrypto.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding return this instance for
        // the view.
        root.setTag(R.id.dataBinding, this);

        // The first pass fills every view even with no view model. The memo is then null, so the
        // memo views are hidden, and kycSatisfied is false, so the KYC notice shows.
        invalidateAll();
    }

    /**
     * Only a change to the LiveData value itself (bindingId 0) marks the slot. Any other id
     * returns false, so no rebind is requested.
     */
    private boolean onChangeSlot(int bit, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= bit;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DepositViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Every section's mask in executeBindings includes 0x10, so a new view model makes all
            // four LiveData be read and registered again.
            dirtyFlags |= 0x10L;
        }
        // Id 40 is the view model variable, the same id setVariable accepts.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            setViewModel((DepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to bit 1
        // << n; for example, slot 2 (currency) maps to 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeSlot(0x1, bindingId);
            case 1:
                return onChangeSlot(0x2, bindingId);
            case 2:
                return onChangeSlot(0x4, bindingId);
            case 3:
                return onChangeSlot(0x8, bindingId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are copied and cleared together under the lock. A change that arrives
            // during the update then sets fresh bits and causes another pass instead of being
            // lost.
            this.dirtyFlags = 0;
        }
        final DepositViewModel viewModel = this.mViewModel;
        String address = null;
        String memo = null;
        String currency = null;
        boolean kycSatisfied = false;

        // 0x3f covers all six bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: a new memo value sets 0x2. 0x2 & 0x31 is 0, so the address is not read
            // again, while 0x2 & 0x32 is non-zero, so only the memo section runs.
            if ((dirtyFlags & 0x31L) != 0) {
                MutableLiveData<String> depositAddress = viewModel != null ? viewModel.getDepositAddress() : null;
                // Registering slot 0 observes the current LiveData in place of any earlier one;
                // with a null LiveData the slot observes nothing.
                updateLiveDataRegistration(0, depositAddress);
                address = depositAddress != null ? depositAddress.getValue() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<String> memoData = viewModel != null ? viewModel.getMemo() : null;
                updateLiveDataRegistration(1, memoData);
                memo = memoData != null ? memoData.getValue() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<String> currencyId = viewModel != null ? viewModel.getCurrencyId() : null;
                updateLiveDataRegistration(2, currencyId);
                currency = currencyId != null ? currencyId.getValue() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> kyc = viewModel != null ? viewModel.getKycSatisfied() : null;
                updateLiveDataRegistration(3, kyc);
                // safeUnbox turns a missing value into false, so the KYC notice shows until a true
                // value arrives.
                kycSatisfied = ViewDataBinding.safeUnbox(kyc != null ? kyc.getValue() : null);
            }
        }

        // This mask matches the read above, so address always holds the value just read whenever
        // this block runs.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.content, address);
            ViewBindings.loadQrCode(this.ivIcon, address);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.number, memo);
            ViewBindings.loadQrCode(this.ivArrow, memo);
            // The memo, its QR code and their buttons show only for a coin whose address has a memo.
            for (View memoView : new View[] {this.number, this.ivArrow, this.pay, this.payitem}) {
                // An empty memo hides these views, the same as a null memo.
                memoView.setVisibility(memo == null || memo.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.depositHomeItem.setText(currency);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The KYC notice shows only while the coin's required level is not met.
            this.depositMethodCrypto.setVisibility(kycSatisfied ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because every section's mask includes it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has views to update.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
