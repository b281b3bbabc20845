/*
 * Posts each sorted list to tickerList; postValue can be called from applySort's background
 * thread.
 */
package app.enummap.sort

import com.beldarex.model.TickerItem
import io.reactivex.functions.Consumer as RxConsumer

internal class TickerListPoster<T>(private val viewModel: SelectorViewModel) : RxConsumer<T> {
    override fun accept(value: T) {
        viewModel.tickerList.postValue(value as List<TickerItem>)
    }
}
