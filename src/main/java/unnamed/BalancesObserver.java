/*
 * Forwards a balances update to one page of a CurrencyActivity, using the kind chosen at
 * construction as the page index: 0, 1 or 2. Null values are ignored, and any other kind throws a
 * NullPointerException on the first update.
 */
package unnamed;

import androidx.lifecycle.Observer;

import deposit.pager.CurrencyPageView;

import com.beldarex.features.wallet.currency.CurrencyActivity;
import com.beldarex.model.Response;

public final class BalancesObserver<T> implements Observer<T>
{
    public final int kind;
    /**
     * Must be a CurrencyActivity whose page list holds a CurrencyPageView at the chosen index.
     */
    public final Object target;
    
    public BalancesObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onChanged(final T o) {
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                final Response.Balances balances = (Response.Balances)o;
                // A null value is skipped, so the page keeps its last balance.
                if (balances == null) {
                    return;
                }
                ((CurrencyPageView)CurrencyActivity.pagesOf((CurrencyActivity)this.target).get(2)).setBalance(balances);
            }
            else {
                final Response.Balances balances = (Response.Balances)o;
                if (balances == null) {
                    return;
                }
                ((CurrencyPageView)CurrencyActivity.pagesOf((CurrencyActivity)this.target).get(1)).setBalance(balances);
            }
        }
        else {
            final Response.Balances balances = (Response.Balances)o;
            if (balances == null) {
                return;
            }
            ((CurrencyPageView)CurrencyActivity.pagesOf((CurrencyActivity)this.target).get(0)).setBalance(balances);
        }
    }
}
