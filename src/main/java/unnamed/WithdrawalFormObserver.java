/*
 * LiveData observers that copy withdrawal-form input into the pending withdrawal request held by a
 * WithdrawalFragment's view model. Kind 0 reacts to a currency choice, recomputing withdraw
 * permission, KYC notice and fee text when the currency changed. Kind 1 stores the amount, kind 2
 * stores the address and submits, and kind 3 stores the memo. Every kind writes into the request
 * only when the request exists, and kinds 1 and 3 run the fragment's validation before storing
 * their value.
 */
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

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
                Request.Withdrawal current = ((WithdrawalFragment) this.target).getViewModel().getWithdrawalRequest().getValue();
                // Only a currency different from the one already in the request triggers the reset
                // and recomputation. The same value skips straight to storing it and loading the
                // currency.
                if (!Intrinsics.areEqual(current != null ? current.getCurrency() : null, (Object) str)) {
                    String currencyCode;
                    // Currencies in getSupportedCurrencies() are looked up under the fee currency
                    // instead of their own code. A null selection looks up the empty code.
                    if (ArraysKt.contains(WithdrawalFragment.Companion.getSupportedCurrencies(), str)) {
                        currencyCode = WalletTabsFragment.Companion.getCOB();
                    } else if (str != null) {
                        currencyCode = str;
                    } else {
                        currencyCode = "";
                    }
                    ((WithdrawalFragment) this.target).resetForm();
                    Response.Currencies currencyInfo = MarketDataCache.INSTANCE.getCurrency(currencyCode);
                    Integer requiredKycLevel = currencyInfo != null ? currencyInfo.requiredKycLevel : null;
                    Integer kycLevel = null;
                    User userInfo = PreferenceStore.getInstance().getUserInfo();
                    if (userInfo != null) {
                        kycLevel = userInfo.getKycLevel();
                    }
                    // If either the currency's required KYC level or the user's level is unknown,
                    // the observer returns here. It then also skips storing the currency in the
                    // request and the loadCurrency call below.
                    if (requiredKycLevel == null || kycLevel == null) {
                        return;
                    }
                    ((WithdrawalFragment) this.target).getViewModel().getCanWithdraw().setValue(Boolean.valueOf(Intrinsics.compare(kycLevel.intValue(), requiredKycLevel.intValue()) >= 0));
                    ((WithdrawalFragment) this.target).getViewModel().updateSubmitEnabled();
                    // Withdrawal is allowed when the user's level is at least the required one;
                    // for example, user level 2 against a required 1 allows it. A required level
                    // above the user's, such as 2 against 1, also fills in the notice text with
                    // that level. The notice is never cleared here.
                    if (Intrinsics.compare(requiredKycLevel.intValue(), kycLevel.intValue()) > 0) {
                        TextView textView = (TextView) ((WithdrawalFragment) this.target)._$_findCachedViewById(R.id.withdrawal_kyc_notice);
                        textView.setText(((WithdrawalFragment) this.target).getString(R.string.exchange_funds_deposit_withdraw_kyc_invalid, requiredKycLevel));
                    }
                    // Both fees come from fresh cache lookups of the mapped code, and a missing
                    // currency or fee shows as "---".
                    MutableLiveData<String> feeData = ((WithdrawalFragment) this.target).getViewModel().getCobFee();
                    Response.Currencies currency = MarketDataCache.INSTANCE.getCurrency(currencyCode);
                    String fee;
                    if (currency == null || (fee = currency.cobWithdrawalFee) == null) {
                        fee = "---";
                    }
                    feeData.setValue(fee);
                    feeData = ((WithdrawalFragment) this.target).getViewModel().getCustomFee();
                    currency = MarketDataCache.INSTANCE.getCurrency(currencyCode);
                    if (currency == null || (fee = currency.withdrawalFee) == null) {
                        fee = "---";
                    }
                    feeData.setValue(fee);
                    Object value = ((WithdrawalFragment) this.target).getViewModel().isFeeWaived().getValue();
                    Boolean bool = Boolean.TRUE;
                    String feeLabel;
                    // A waived fee shows the getCobFee value with the getCOB code. Otherwise the
                    // currency's own fee is shown with the mapped code; for example, "0.5" and
                    // code X give "0.5 X".
                    if (Intrinsics.areEqual(value, bool)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append((String) ((WithdrawalFragment) this.target).getViewModel().getCobFee().getValue());
                        stringBuilder.append(" ");
                        stringBuilder.append(WalletTabsFragment.Companion.getCOB());
                        feeLabel = stringBuilder.toString();
                    } else {
                        StringBuilder otherBuilder = new StringBuilder();
                        otherBuilder.append((String) ((WithdrawalFragment) this.target).getViewModel().getCustomFee().getValue());
                        otherBuilder.append(" ");
                        otherBuilder.append(currencyCode);
                        feeLabel = otherBuilder.toString();
                    }
                    ((WithdrawalFragment) this.target).getViewModel().getFeeText().setValue(feeLabel);
                }
                // The raw selection is stored, not the mapped code, and loadCurrency receives
                // whatever the fragment's getCurrency returns.
                withdrawalValue = ((WithdrawalFragment) this.target).getViewModel().getWithdrawalRequest().getValue();
                if (withdrawalValue != null) {
                    withdrawalValue.setCurrency(str);
                }
                ((WithdrawalFragment) this.target).getViewModel().loadCurrency(((WithdrawalFragment) this.target).getCurrency());
                return;
            case 1:
                String amount = (String) obj;
                ((WithdrawalFragment) this.target).validateWithdrawal();
                // Validation runs before the new amount is written into the request.
                withdrawalValue = ((WithdrawalFragment) this.target).getViewModel().getWithdrawalRequest().getValue();
                if (withdrawalValue != null) {
                    withdrawalValue.setAmount(amount);
                }
                // An empty or null amount clears any error on the amount field; a non-empty amount
                // leaves that field's error as it is.
                if (amount == null || amount.length() == 0) {
                    CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) ((WithdrawalFragment) this.target)._$_findCachedViewById(R.id.withdrawal_amount);
                    customTextInputLayout.setError(null);
                    return;
                }
                return;
            case 2:
                String address = (String) obj;
                // submitWithdrawal is called after the address is stored, and also when there is
                // no request to store it in.
                withdrawalValue = ((WithdrawalFragment) this.target).getViewModel().getWithdrawalRequest().getValue();
                if (withdrawalValue != null) {
                    // A null or blank address is stored as null.
                    boolean blank = address == null || StringsKt.isBlank((CharSequence) address);
                    if (blank) {
                        address = null;
                    }
                    withdrawalValue.setAddress(address);
                }
                ((WithdrawalFragment) this.target).getViewModel().submitWithdrawal();
                return;
            case 3:
                String memo = (String) obj;
                ((WithdrawalFragment) this.target).validateWithdrawal();
                withdrawalValue = ((WithdrawalFragment) this.target).getViewModel().getWithdrawalRequest().getValue();
                if (withdrawalValue != null) {
                    // When the view model reports the memo as disabled, the memo is stored as
                    // null, whatever was typed.
                    withdrawalValue.setMemo(((WithdrawalFragment) this.target).getViewModel().isMemoDisabled().get() ? null : memo);
                }
                return;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
