package app.funding

import com.beldarex.model.FundingOrderResponse
import i.c.d.e_2

class FundingOrderUpdateConsumer(private val store: FundingDataStore) : e_2<FundingOrderResponse> {
  override fun accept(response: FundingOrderResponse) {
    val value = response.update
    // Only the update part is read; a response without one changes nothing.
    if (value != null) {
      store.updateOrder(value)
    }
  }

}
