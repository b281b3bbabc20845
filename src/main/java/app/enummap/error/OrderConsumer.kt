/*
 * After a successful close order, reloads the trading pair captured at subscribe time; the order
 * itself is not read.
 */
package app.enummap.error

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class OrderConsumer(private val tradingPairId: String, private val viewModel: PositionViewModel) : Consumer<Response.Order> {

  override fun accept(order: Response.Order) {
    viewModel.loadTradingPair(tradingPairId)
  }
}
