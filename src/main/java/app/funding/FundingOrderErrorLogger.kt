/*
 * Error sink that prints the stack trace and leaves the store alone.
 */
package app.funding

import io.reactivex.functions.Consumer

object FundingOrderErrorLogger : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
