/*
 * Feeds each emitted ticker list to the first pager page, cast to CurrencyPageView; null or empty
 * lists hide its pairs.
 */
package deposit.pager

import androidx.lifecycle.Observer
import com.beldarex.features.wallet.currency.CurrencyActivity
import com.beldarex.model.TickerItem

class CurrencyTradingPairsObserver<T : Any?>(private val activity: CurrencyActivity)
  :
  Observer<T> {

  override fun onChanged(tickerItems: T) {
    val tickers = tickerItems as List<TickerItem>?
    (activity.pages[0] as CurrencyPageView).setTradingPairs(tickers)
  }

}
