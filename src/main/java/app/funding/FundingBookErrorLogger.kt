/*
 * Prints each received error's stack trace and does nothing else.
 */
package app.funding

import io.reactivex.functions.Consumer

object FundingBookErrorLogger : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
