/*
 * Passes a loan message's snapshot to updateLoanObjects and then its update to onLoanObjects; a
 * null part is skipped.
 */
package app.funding

import com.beldarex.model.FundingLoanResponse
import io.reactivex.functions.Consumer

class FundingLoanUpdateConsumer(private val data: FundingDataStore) : Consumer<FundingLoanResponse> {
  override fun accept(t: FundingLoanResponse) {
    t.snapshot?.also {
      data.updateLoanObjects(it)
    }
    t.update?.also {
      data.onLoanObjects(it)
    }
  }
}
