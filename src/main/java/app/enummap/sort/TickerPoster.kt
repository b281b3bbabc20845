/*
 * Posts each live ticker to selectedTicker from the io thread; LiveData delivers it on the main
 * thread.
 */
package app.enummap.sort

import com.beldarex.model.TickerItem
import io.reactivex.functions.Consumer as RxConsumer

internal class TickerPoster<T>(private val viewModel: SelectorViewModel) : RxConsumer<T> {
    override fun accept(value: T) {
        viewModel.selectedTicker.postValue(value as TickerItem)
    }
}
