/*
 * Reloads pair data for the current trading pair on each signal; throws if tradingPair holds no
 * value.
 */
package app.errors.codes

import io.reactivex.functions.Consumer

internal class PairRefreshConsumer(private val viewModel: TradeFormViewModel): Consumer<Unit> {

    override fun accept(it: Unit) {
        viewModel.loadPairData(viewModel.tradingPair.value!!.tradingPairId)
    }
}
