/*
 * Passes a chosen currency to the funding view model. It also sets mainViewModel's title, but only
 * while the Funding tab is current. A value that is not a String throws ClassCastException.
 */
package app.trading

import androidx.lifecycle.Observer
import com.beldarex.features.main.NavigationItem
import com.beldarex.features.main.NewMainActivity

class CurrencyObserver(private val activity: NewMainActivity) :
    Observer<Any> {

    override fun onChanged(obj: Any?) {
        val currency = obj as String

        if (activity.queryCurrentNavigationItem() == NavigationItem.Funding) {
            activity.mainViewModel.currencyName.value = currency
        }

        activity.fundingViewModel.currency.value = currency
    }
}
