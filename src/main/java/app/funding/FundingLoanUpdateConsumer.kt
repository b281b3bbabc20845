package app.funding

import com.beldarex.model.FundingLoanResponse
import i.c.d.e_2

class FundingLoanUpdateConsumer(private val data: FundingDataStore) : e_2<FundingLoanResponse> {
  override fun accept(t: FundingLoanResponse) {
    // Snapshot is applied before update; a missing part is skipped without error.
    t.snapshot?.also {
      data.updateLoanObjects(it)
    }
    t.update?.also {
      data.onLoanObjects(it)
    }
  }
}
