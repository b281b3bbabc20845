/*
 * Click handling for a wallet currency page, where kind chooses deposit (0), withdrawal (1) or
 * transfer (2). Deposit and withdrawal first check the page's currency info, and they show an
 * alert instead of navigating when that operation is frozen; transfer has no such check. Each then
 * opens its activity with the page's balance currency as the currency extra. The context comes
 * from the page's reference, and nothing opens when get() returns null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import deposit.pager.CurrencyPageView;

import com.beldarex.features.wallet.deposit.DepositActivity;
import com.beldarex.features.wallet.transfer.TransferActivity;
import com.beldarex.features.wallet.withdraw.WithdrawalActivity;
import com.beldarex.model.Response;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class WalletNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Response.Currencies currencies = CurrencyPageView.getCurrencies((CurrencyPageView) this.host);
                // Null currency info counts as not frozen, so navigation goes ahead.
                if (currencies != null && currencies.depositFrozen) {
                    CurrencyPageView.showFrozenAlert((CurrencyPageView) this.host, com.beldarex.exchange.R.string.exchange_alerts_deposit_issue);
                    return;
                }
                // When get() yields null the click is dropped without any message.
                Context context = (Context) CurrencyPageView.getContextRef((CurrencyPageView) this.host).get();
                if (context != null) {
                    Pair[] pairArr = new Pair[1];
                    Response.Balances balances = ((CurrencyPageView) this.host).getBinding().mBalances;
                    // The currency extra is null when the page has no balances.
                    String currency = balances != null ? balances.currency : null;
                    Class<DepositActivity> cls = DepositActivity.class;
                    pairArr[0] = new Pair<>("currency", currency);
                    AnkoInternals.internalStartActivity(context, cls, pairArr);
                    return;
                }
                return;
            case 1:
                Response.Currencies currencies2 = CurrencyPageView.getCurrencies((CurrencyPageView) this.host);
                // Withdrawal uses its own frozen flag and alert text, separate from the deposit
                // one.
                if (currencies2 != null && currencies2.withdrawalFrozen) {
                    CurrencyPageView.showFrozenAlert((CurrencyPageView) this.host, com.beldarex.exchange.R.string.exchange_alerts_withdraw_issue);
                    return;
                }
                Context context2 = (Context) CurrencyPageView.getContextRef((CurrencyPageView) this.host).get();
                if (context2 != null) {
                    Pair[] pairArr2 = new Pair[1];
                    Response.Balances balances2 = ((CurrencyPageView) this.host).getBinding().mBalances;
                    // As in the deposit branch, the extra is null when the page has no balances.
                    String currency2 = balances2 != null ? balances2.currency : null;
                    Class<WithdrawalActivity> cls2 = WithdrawalActivity.class;
                    pairArr2[0] = new Pair<>("currency", currency2);
                    AnkoInternals.internalStartActivity(context2, cls2, pairArr2);
                    return;
                }
                return;
            case 2:
                // Transfer skips the frozen checks and goes straight to the context lookup.
                Context context3 = (Context) CurrencyPageView.getContextRef((CurrencyPageView) this.host).get();
                if (context3 != null) {
                    Pair[] pairArr3 = new Pair[1];
                    Response.Balances balances3 = ((CurrencyPageView) this.host).getBinding().mBalances;
                    String currency3 = balances3 != null ? balances3.currency : null;
                    Class<TransferActivity> cls3 = TransferActivity.class;
                    pairArr3[0] = new Pair<>("currency", currency3);
                    AnkoInternals.internalStartActivity(context3, cls3, pairArr3);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public WalletNavigationClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
