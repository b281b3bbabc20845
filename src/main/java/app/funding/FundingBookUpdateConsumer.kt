/*
 * Feeds a book message's asks and bids into the store: the snapshot part goes to updateBooks
 * first, then the update part to onBookUpdate; null parts are skipped.
 */
package app.funding

import com.beldarex.model.FundingBookResponse
import io.reactivex.functions.Consumer

class FundingBookUpdateConsumer(private val store: FundingDataStore) : Consumer<FundingBookResponse> {
  override fun accept(t: FundingBookResponse) {
    val snapshot = t.snapshot
    if (snapshot != null) {
      store.updateBooks(snapshot.asks, snapshot.bids)
    }
    val update = t.update
    if (update != null) {
      store.onBookUpdate(update.asks, update.bids)
    }
  }
}
