/*
 * Map step that ignores the readiness flag and returns combineMarketData's result.
 */
package app.trading

import io.reactivex.functions.Function

class ViewModelLoader(
        private val viewModel: TradingViewModel
) : Function<Boolean, Any> {
    override fun apply(isReady: Boolean): Any =
            viewModel.combineMarketData()
}
