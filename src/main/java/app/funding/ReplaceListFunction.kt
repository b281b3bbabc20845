/*
 * Replaces the contents of myOrders with the input list, then refreshes totals so they match it.
 */
package app.funding

import io.reactivex.functions.Function

class ReplaceListFunction<T : Any>(private val store: FundingDataStore) : Function<List<T>, Unit> {
  override fun apply(input: List<T>) {
    store.myOrders.apply {
      clear()
      addAll(input)
    }
    store.refreshTotals()
  }
}
