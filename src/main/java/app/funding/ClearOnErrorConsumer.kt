/*
 * Reacts to an error by emptying myOrders, refreshing totals, then printing the stack trace.
 */
package app.funding

import io.reactivex.functions.Consumer

class ClearOnErrorConsumer(private val store: FundingDataStore) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    store.myOrders.clear()
    store.refreshTotals()
    t.printStackTrace()
  }
}
