/*
 * Reloads the trading pair held by the view model; a pair must already be loaded, or the call
 * throws.
 */
package app.enummap.error

import io.reactivex.functions.Consumer

class TradingPairConsumer(private val viewModel: PositionViewModel) : Consumer<Unit> {

  override fun accept(it: Unit) {
    viewModel.loadTradingPair(viewModel.tradingPairLiveData.value!!.tradingPairId)
  }
}
