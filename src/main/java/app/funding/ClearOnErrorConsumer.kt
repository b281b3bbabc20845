package app.funding

import i.c.d.e_2

class ClearOnErrorConsumer(private val store: FundingDataStore) : e_2<Throwable> {
  override fun accept(t: Throwable) {
    // On failure the orders list is emptied before totals are refreshed.
    store.myOrders.clear()
    store.refreshTotals()
    t.printStackTrace()
  }
}
