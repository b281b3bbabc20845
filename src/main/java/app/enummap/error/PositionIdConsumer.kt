/*
 * On any successful response, reloads the trading pair given at construction without reading the
 * response.
 */
package app.enummap.error

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class PositionIdConsumer(private val tradingPairId: String, private val viewModel: PositionViewModel, id: String) : Consumer<Response> {

  override fun accept(response: Response) {
    viewModel.loadTradingPair(tradingPairId)
  }
}
