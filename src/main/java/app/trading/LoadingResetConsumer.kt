/*
 * Rx consumer that ignores the result and clears the view model's loaded flag.
 */
package app.trading

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class LoadingResetConsumer(
        private val viewModel: TradingViewModel
) : Consumer<Response.Result> {
    override fun accept(t: Response.Result) {
        viewModel.loaded = false
    }
}
