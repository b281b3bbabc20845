/*
 * LiveData observer that hands every TickerItem update straight to the exchange fragment's
 * updateTicker.
 */
package app.exchange

import androidx.lifecycle.Observer
import com.beldarex.features.exchange.ExchangeFragment
import com.beldarex.model.TickerItem

internal class TickerItemObserver(private val fragment: ExchangeFragment) : Observer<TickerItem> {

    override fun onChanged(tickerItem: TickerItem) {
        fragment.updateTicker(tickerItem)
    }
}
