/*
 * On each new tickers value, refills the activity's item list and hands that same list to the
 * adapter.
 */
package app.privalin

import androidx.lifecycle.Observer
import funding.loan.ui.PrivaLinItem
import com.beldarex.features.funding.selector.FundingCurrencySelectorActivity

class CurrencyListObserver(val activity: FundingCurrencySelectorActivity) : Observer<List<PrivaLinItem>> {
    override fun onChanged(valueFetch: List<PrivaLinItem>?) {
        activity.items.clear()
        // The cast means a null value fails here.
        activity.items.addAll(valueFetch as Iterable<PrivaLinItem>)
        activity.adapter.setItems(activity.items)
    }
}
