/*
 * Applies a ticker stream message to the view model under the symbol taken from its channel id,
 * snapshot first and then update.
 */
package app.privalin

import com.beldarex.model.PrivaLinResponse
import io.reactivex.functions.Function

class TickerResponseMapper(private val viewModel: PrivaLinViewModel) : Function<PrivaLinResponse, Unit> {
    override fun apply(p1: PrivaLinResponse): Unit {
        // the currency symbol is the part after the last '.'
        val symbol = p1.channelId.split(".").last()
        // A message may carry a snapshot, an update, both or neither; each one present is applied.
        p1.snapshot?.let { viewModel.updateTicker(it, symbol) }
        p1.update?.let {
            viewModel.updateTicker(it, symbol)
        }
        return Unit
    }
}
