package unnamed;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.enummap.wallet.WalletTabsFragment;
import app.enummap.withdraw.WithdrawalFragment;
import app.main.MarketDataCache;
import app.main.PreferenceStore;

import com.beldarex.exchange.R;
import com.beldarex.model.Request;
import com.beldarex.model.Response;
import com.beldarex.model.User;
import com.beldarex.widget.CustomTextInputLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer for the withdrawal form, selected by kind: 0 currency, 1 amount, 2 address, 3 memo.
 * target must be a WithdrawalFragment, and other kinds throw.
 */
public final class WithdrawalFormObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    public WithdrawalFormObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        Request.Withdrawal withdrawalValue;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Request.Withdrawal current = WithdrawalFragment.getProperties((WithdrawalFragment) this.target).withdrawal.getValue();
                // Fees and KYC state are recomputed only when the currency differs from the one
                // already on the withdrawal.
                if (!Intrinsics.areEqual(current != null ? current.getCurrency() : null, (Object) str)) {
                    String currencyCode;
                    // Currencies for which j.a.j_2.a holds are looked up under the fee currency
                    // instead of their own code. A null selection looks up the empty code.
                    if (j.a.j_2.a(WithdrawalFragment.Companion.getMappedCurrencies(), str)) {
                        currencyCode = WalletTabsFragment.Companion.getFeeCurrency();
                    } else if (str != null) {
                        currencyCode = str;
                    } else {
                        currencyCode = "";
                    }
                    WithdrawalFragment.onCurrencyChanged((WithdrawalFragment) this.target);
                    Response.Currencies currencyInfo = MarketDataCache.getCurrency(currencyCode);
                    Integer requiredKycLevel = currencyInfo != null ? currencyInfo.requiredKycLevel : null;
                    Integer kycLevel = null;
                    User userInfo = PreferenceStore.getInstance().getUserInfo();
                    if (userInfo != null) {
                        kycLevel = userInfo.getKycLevel();
                    }
                    // If either KYC level is missing, the method returns here. The fee fields, fee
                    // text, stored currency and selection callback are then left unchanged for
                    // this emission.
                    if (requiredKycLevel == null || kycLevel == null) {
                        return;
                    }
                    // Sufficient when the user's level is at least the required one. For example,
                    // user 2 against required 2 passes, and user 1 against required 2 fails.
                    WithdrawalFragment.getProperties((WithdrawalFragment) this.target).kycSufficient.setValue(Boolean.valueOf(Intrinsics.compare(kycLevel.intValue(), requiredKycLevel.intValue()) >= 0));
                    WithdrawalFragment.getProperties((WithdrawalFragment) this.target).updateSubmitState();
                    // The notice is only set when the level is too low. This step never clears it.
                    if (Intrinsics.compare(requiredKycLevel.intValue(), kycLevel.intValue()) > 0) {
                        TextView textView = (TextView) ((WithdrawalFragment) this.target)._$_findCachedViewById(R.id.withdrawal_kyc_notice);
                        textView.setText(((WithdrawalFragment) this.target).getString(R.string.exchange_funds_deposit_withdraw_kyc_invalid, requiredKycLevel));
                    }
                    MutableLiveData<String> feeData = WithdrawalFragment.getProperties((WithdrawalFragment) this.target).cobWithdrawalFee;
                    Response.Currencies currency = MarketDataCache.getCurrency(currencyCode);
                    String fee;
                    // "---" is shown when the cached currency is missing or has no such fee.
                    if (currency == null || (fee = currency.cobWithdrawalFee) == null) {
                        fee = "---";
                    }
                    feeData.setValue(fee);
                    feeData = WithdrawalFragment.getProperties((WithdrawalFragment) this.target).withdrawalFee;
                    currency = MarketDataCache.getCurrency(currencyCode);
                    if (currency == null || (fee = currency.withdrawalFee) == null) {
                        fee = "---";
                    }
                    feeData.setValue(fee);
                    // Only Boolean.TRUE selects the cob fee label, and null counts as false. Each
                    // label is built from the LiveData values just set. For example, a
                    // withdrawalFee of "0.001" gives "0.001 " followed by currencyCode.
                    Object value = WithdrawalFragment.getProperties((WithdrawalFragment) this.target).useCobFee.getValue();
                    Boolean bool = Boolean.TRUE;
                    String feeLabel;
                    if (Intrinsics.areEqual(value, bool)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append((String) WithdrawalFragment.getProperties((WithdrawalFragment) this.target).cobWithdrawalFee.getValue());
                        stringBuilder.append(" ");
                        stringBuilder.append(WalletTabsFragment.Companion.getFeeCurrency());
                        feeLabel = stringBuilder.toString();
                    } else {
                        StringBuilder otherBuilder = new StringBuilder();
                        otherBuilder.append((String) WithdrawalFragment.getProperties((WithdrawalFragment) this.target).withdrawalFee.getValue());
                        otherBuilder.append(" ");
                        otherBuilder.append(currencyCode);
                        feeLabel = otherBuilder.toString();
                    }
                    WithdrawalFragment.getProperties((WithdrawalFragment) this.target).feeText.setValue(feeLabel);
                }
                withdrawalValue = WithdrawalFragment.getProperties((WithdrawalFragment) this.target).withdrawal.getValue();
                if (withdrawalValue != null) {
                    // The raw selection is stored, not the code used for the fee lookup.
                    withdrawalValue.setCurrency(str);
                }
                WithdrawalFragment.getProperties((WithdrawalFragment) this.target).onSelectionChanged(WithdrawalFragment.getSelectedItem((WithdrawalFragment) this.target));
                return;
            case 1:
                String amount = (String) obj;
                WithdrawalFragment.getProperties((WithdrawalFragment) this.target).amountWatcher.reset();
                withdrawalValue = WithdrawalFragment.getProperties((WithdrawalFragment) this.target).withdrawal.getValue();
                if (withdrawalValue != null) {
                    withdrawalValue.setAmount(amount);
                }
                // An empty or null amount clears any previous field error. Non-empty input leaves
                // the error untouched here.
                if (amount == null || amount.length() == 0) {
                    CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) ((WithdrawalFragment) this.target)._$_findCachedViewById(R.id.withdrawal_amount);
                    customTextInputLayout.setError(null);
                    return;
                }
                return;
            case 2:
                String address = (String) obj;
                withdrawalValue = WithdrawalFragment.getProperties((WithdrawalFragment) this.target).withdrawal.getValue();
                if (withdrawalValue != null) {
                    // A null address, or one for which j.l.v.a holds, is stored as null.
                    boolean blank = address == null || j.l.v.a((CharSequence) address);
                    if (blank) {
                        address = null;
                    }
                    withdrawalValue.setAddress(address);
                }
                // Validation runs even when there is no withdrawal value to update.
                WithdrawalFragment.getProperties((WithdrawalFragment) this.target).validateAddress();
                return;
            case 3:
                String memo = (String) obj;
                WithdrawalFragment.validateWithdrawal((WithdrawalFragment) this.target);
                withdrawalValue = WithdrawalFragment.getProperties((WithdrawalFragment) this.target).withdrawal.getValue();
                if (withdrawalValue != null) {
                    // While the memo option is disabled, the stored memo is null whatever was
                    // typed.
                    withdrawalValue.setMemo(WithdrawalFragment.getProperties((WithdrawalFragment) this.target).memoOption.disabled ? null : memo);
                }
                return;
            default:
                throw null;
        }
    }
}
