/*
 * Hands each single ticker update to the adapter, which replaces the row with the same
 * tradingPairId.
 */
package app.enummap.sort

import androidx.lifecycle.Observer
import com.beldarex.features.trade.selector.TradingPairSelectorActivity
import com.beldarex.model.TickerItem

internal class TickerObserver<T>(private val activity: TradingPairSelectorActivity) : Observer<T> {

    override fun onChanged(value: T) {
        val item = value as TickerItem
        activity.adapter.updateItem(item)
    }
}
