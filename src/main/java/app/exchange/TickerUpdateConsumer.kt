/*
 * Posts each ticker update it receives to the view model's tickerItem; postValue allows this from
 * any thread.
 */
package app.exchange

import com.beldarex.model.TickerItem
import io.reactivex.functions.Consumer

class TickerUpdateConsumer(private val viewModel: MarketViewModel) :
    Consumer<TickerItem> {
    override fun accept(t: TickerItem) {
        viewModel.tickerItem.postValue(
            t
        )
    }
}
