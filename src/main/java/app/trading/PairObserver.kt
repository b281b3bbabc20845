/*
 * Passes a chosen trading pair to the trade view model. Only while the Trade tab is current does
 * it also set the title, with dashes turned into slashes, so ETH-BTC shows as ETH/BTC.
 */
package app.trading

import androidx.lifecycle.Observer
import com.beldarex.features.main.NavigationItem
import com.beldarex.features.main.NewMainActivity
import com.beldarex.model.TradingPair

class PairObserver(private val activity: NewMainActivity) :
    Observer<Any> {

    override fun onChanged(obj: Any?) {
        val pair = obj as TradingPair

        if (activity.queryCurrentNavigationItem() == NavigationItem.Trade) {
            activity.mainViewModel.currencyName.value =
                pair.tradingPairId.replace("-", "/")
        }

        activity.tradeViewModel.selectedPair.value = pair
    }
}
