/*
 * Posts each filtered ticker to latestTicker; postValue allows this call from io threads.
 */
package app.trade.view

import com.beldarex.model.TickerItem
import io.reactivex.functions.Consumer

class TickerPostConsumer<T>(private val viewModel: TradeViewModel) : Consumer<T> {

    override fun accept(item: T) {
        val ticker = item as TickerItem
        viewModel.latestTicker.postValue(ticker)
    }
}
