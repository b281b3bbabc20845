/*
 * Posts each list of top tickers to the view model's tickers LiveData, which TickerListObserver
 * renders.
 */
package app.campaign

import com.beldarex.model.TickerItem
import io.reactivex.functions.Consumer

class TopTickersConsumer(private val viewModel: HomeViewModel) : Consumer<List<TickerItem>> {
    override fun accept(t: List<TickerItem>) {
        viewModel.tickers.postValue(t)
    }

}
