/*
 * Prints each error's stack trace and otherwise swallows it.
 */
package app.funding

import io.reactivex.functions.Consumer

object FundingSnapshotErrorLogger : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
