/*
 * LiveData observer on a WithdrawalFragment target that reacts to one form value per variant,
 * keeping the withdrawal request and the fee label in its view model in step. Fee lookups first
 * use a value already held by the view model and fall back to the currency entry in
 * MarketDataCache.INSTANCE. Variant 3 is the only one that ends by calling updateSubmitEnabled.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.main.MarketDataCache;
import app.enummap.wallet.WalletTabsFragment;
import app.enummap.withdraw.WithdrawalFragment;
import com.beldarex.exchange.R;
import com.beldarex.model.Request;
import com.beldarex.model.Response;

/**
 * The target must be a WithdrawalFragment. Variant 0 takes the frozen flag, 1 the COB-fee toggle,
 * 2 the memo checkbox and 3 the internal-transfer flag. Variants 1 and 3 rebuild feeText.
 */
public final class WithdrawalObserver<T> implements Observer {
    // selects which withdrawal form value this observer handles
    public final int variant;
    public final Object target;

    public WithdrawalObserver(int n, Object object) {
        this.variant = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object t) {
        // fee stays null unless a branch assigns it; variant 2 never does, so there it is always
        // null.
        String fee = null;
        String string = String.valueOf(this.variant);
        if (string.equals("0")) {
            // Only TRUE builds and shows a new dialog from getFrozenAlertBuilder, once per such
            // emission; FALSE and null show nothing.
            if (Boolean.TRUE.equals((Boolean)t)) {
                ((WithdrawalFragment)this.target).getFrozenAlertBuilder().create().show();
            }
        } else if (string.equals("1")) {
            Boolean useCob = (Boolean)t;
            Request.Withdrawal withdrawal = ((WithdrawalFragment)this.target).getViewModel().getWithdrawalRequest().getValue();
            if (withdrawal != null) {
                // A null toggle is stored as false on the request. When there is no request yet,
                // the toggle is not recorded, but the label below is still rebuilt.
                withdrawal.setUseCobAsFee(useCob != null ? useCob.booleanValue() : false);
            }
            String currencyCode = ((WithdrawalFragment)this.target).getViewModel().getCurrency().getValue();
            // A missing currency becomes the empty string, so the cache is queried with "" and the
            // normal-fee label ends with a trailing space.
            if (currencyCode == null) {
                currencyCode = "";
            }
            // The COB fee applies only when the toggle is TRUE and isInternalAddress is explicitly
            // FALSE. A null flag falls through to the normal fee.
            if (Boolean.TRUE.equals(useCob) && Boolean.FALSE.equals((Boolean)((WithdrawalFragment)this.target).getViewModel().isInternalAddress().getValue())) {
                String cobFee = ((WithdrawalFragment)this.target).getViewModel().getCobFee().getValue();
                // The view model's cobFee takes precedence, then the cached currency's
                // cobWithdrawalFee; if both are missing, string concatenation writes "null" into
                // the label.
                if (cobFee != null) {
                    fee = cobFee;
                } else {
                    Response.Currencies currencies = MarketDataCache.INSTANCE.getCurrency(currencyCode);
                    if (currencies != null) {
                        fee = currencies.cobWithdrawalFee;
                    }
                }
                ((WithdrawalFragment)this.target).getViewModel().getFeeText().setValue(fee + " " + WalletTabsFragment.Companion.getCOB());
            } else {
                // The same precedence applies with the custom fee and the cached withdrawalFee;
                // for example, a custom fee of "0.001" with currency "BTC" gives the label "0.001
                // BTC".
                String withdrawalFee = ((WithdrawalFragment)this.target).getViewModel().getCustomFee().getValue();
                if (withdrawalFee != null) {
                    fee = withdrawalFee;
                } else {
                    Response.Currencies currencies = MarketDataCache.INSTANCE.getCurrency(currencyCode);
                    if (currencies != null) {
                        fee = currencies.withdrawalFee;
                    }
                }
                ((WithdrawalFragment)this.target).getViewModel().getFeeText().setValue(fee + " " + currencyCode);
            }
        } else if (string.equals("2")) {
            // validateWithdrawal runs on every emission, before the request's memo is changed
            // below.
            Boolean checked = (Boolean)t;
            ((WithdrawalFragment)this.target).validateWithdrawal();
            Request.Withdrawal withdrawal = ((WithdrawalFragment)this.target).getViewModel().getWithdrawalRequest().getValue();
            if (withdrawal != null) {
                // With the box checked, the memo is set to fee, which is null in this branch, so
                // the memo is cleared; unchecked, the view model's memo text is copied in.
                withdrawal.setMemo(!Boolean.TRUE.equals(checked) ? ((WithdrawalFragment)this.target).getViewModel().getMemo().getValue() : fee);
            }
        } else if (string.equals("3")) {
            Boolean internalTransfer = (Boolean)t;
            String currencyCode = ((WithdrawalFragment)this.target).getViewModel().getCurrency().getValue();
            if (currencyCode == null) {
                currencyCode = "";
            }
            // For example, TRUE with currency "ETH" gives "0 ", then the
            // exchange_funds_internal_transfer string, a space and "ETH".
            if (Boolean.TRUE.equals(internalTransfer)) {
                ((WithdrawalFragment)this.target).getViewModel().getFeeText().setValue("0 " + ((WithdrawalFragment)this.target).getString(R.string.exchange_funds_internal_transfer) + " " + currencyCode);
            } else {
                // Both fees are resolved here, so the label follows the stored isFeeWaived value
                // rather than the value just received.
                String withdrawalFee = ((WithdrawalFragment)this.target).getViewModel().getCustomFee().getValue();
                // withdrawalFee falls back to the cached currency entry, and fee to cobFee and
                // then to the cached cobWithdrawalFee, in the same order as variant 1.
                if (withdrawalFee == null) {
                    Response.Currencies currencies = MarketDataCache.INSTANCE.getCurrency(currencyCode);
                    withdrawalFee = currencies != null ? currencies.withdrawalFee : null;
                }
                String cobFee = ((WithdrawalFragment)this.target).getViewModel().getCobFee().getValue();
                if (cobFee != null) {
                    fee = cobFee;
                } else {
                    Response.Currencies currencies = MarketDataCache.INSTANCE.getCurrency(currencyCode);
                    if (currencies != null) {
                        fee = currencies.cobWithdrawalFee;
                    }
                }
                ((WithdrawalFragment)this.target).getViewModel().getFeeText().setValue(Boolean.TRUE.equals((Boolean)((WithdrawalFragment)this.target).getViewModel().isFeeWaived().getValue()) ? fee + " " + WalletTabsFragment.Companion.getCOB() : withdrawalFee + " " + currencyCode);
            }
            ((WithdrawalFragment)this.target).getViewModel().updateSubmitEnabled();
        } else {
            // Variants outside 0 to 3 throw NullPointerException.
            throw null;
        }
    }
}
