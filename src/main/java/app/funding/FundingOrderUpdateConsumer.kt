/*
 * Reads only the update field of an order message and forwards it to updateOrder; without one,
 * nothing changes.
 */
package app.funding

import com.beldarex.model.FundingOrderResponse
import io.reactivex.functions.Consumer

class FundingOrderUpdateConsumer(private val store: FundingDataStore) : Consumer<FundingOrderResponse> {
  override fun accept(response: FundingOrderResponse) {
    val value = response.update
    if (value != null) {
      store.updateOrder(value)
    }
  }

}
