/*
 * Applies each new ticker list to both the adapter and activity.tickers, so tap positions in
 * PairItemClickListener match the rows on screen.
 */
package app.enummap.sort

import androidx.lifecycle.Observer
import com.beldarex.features.trade.selector.TradingPairSelectorActivity
import com.beldarex.model.TickerItem

internal class PairListObserver<T>(private val activity: TradingPairSelectorActivity) : Observer<T> {

    override fun onChanged(value: T) {
        val newList = value as List<TickerItem>

        activity.adapter.replaceAll(newList)

        activity.tickers.apply {
            clear()
            addAll(newList)
        }
    }
}
