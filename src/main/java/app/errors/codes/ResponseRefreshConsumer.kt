/*
 * Ignores each response's content and reloads pair data for the trading pair id fixed at
 * construction.
 */
package app.errors.codes

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class ResponseRefreshConsumer(
    private val tradingPairId: String,
    private val viewModel: TradeFormViewModel,
    size: String
): Consumer<Response> {

    override fun accept(it: Response) {
        viewModel.loadPairData(tradingPairId)
    }
}
