/*
 * Pushes strings observed from LiveData into the CurrencyActivity held as target, with id choosing
 * where each goes. Ids 2, 3 and 0 set the available balance on the pages at index 0, 1 and 2 of
 * the activity's page list. Id 1 sets the popup text instead.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.beldarex.features.wallet.currency.CurrencyActivity;

import java.util.List;

import deposit.pager.CurrencyPageView;

public final class CurrencyBalanceObserver<T> implements Observer<T> {
    public final int id;
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T obj) {
        int i = this.id;
        if (i == 0) {
            String str = (String) obj;
            // The page list must hold at least three pages, since get(2) throws
            // IndexOutOfBoundsException otherwise.
            List pagesOf = CurrencyActivity.pagesOf((CurrencyActivity) this.target);
            // A null balance is shown as "0" instead of skipping the update, so the page is reset
            // rather than left showing its earlier figure.
            if (str == null) {
                str = "0";
            }
            ((CurrencyPageView) pagesOf.get(2)).setAvailableBalance(str);
        } else if (i == 1) {
            String str2 = (String) obj;
            // Unlike the balance cases, a null popup text leaves the popup as it was.
            if (str2 == null) {
                return;
            }
            CurrencyActivity.popupOf((CurrencyActivity) this.target).setPopupText(str2);
        } else if (i == 2) {
            List pagesOf2 = CurrencyActivity.pagesOf((CurrencyActivity) this.target);
            String str3 = (String) obj;
            if (str3 == null) {
                str3 = "0";
            }
            ((CurrencyPageView) pagesOf2.get(0)).setAvailableBalance(str3);
        } else if (i == 3) {
            List pagesOf3 = CurrencyActivity.pagesOf((CurrencyActivity) this.target);
            String str4 = (String) obj;
            if (str4 == null) {
                str4 = "0";
            }
            ((CurrencyPageView) pagesOf3.get(1)).setAvailableBalance(str4);
        } else {
            throw null;
        }
    }

    public CurrencyBalanceObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
