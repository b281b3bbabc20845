/*
 * Posts each received ticker item to the view model's selected ticker; postValue accepts calls
 * from the io thread.
 */
package app.campaign

import com.beldarex.model.TickerItem
import io.reactivex.functions.Consumer

class TickerPostConsumer<T : TickerItem>(private val viewModel: TickerViewModel) : Consumer<T> {

    override fun accept(it: T) {
        viewModel.selectedTicker.postValue(it)
    }
}
