package app.funding

class RefreshRunnable(private val store: FundingDataStore) : Runnable {
  override fun run() {
    // Only triggers publishBooks; holds no state of its own.
    store.publishBooks()
  }
}
