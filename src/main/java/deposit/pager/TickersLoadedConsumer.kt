/*
 * Passes the loaded balances, cast to a list, and the requested symbol on to updateBalances.
 */
package deposit.pager

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class TickersLoadedConsumer<T : Any>(
  private val viewModel: CurrencyViewModel, private val symbol: String?
) :
  Consumer<T> {

  override fun accept(entries: T) {
    viewModel.updateBalances(entries as List<Response.Balances>, symbol)
  }

}
