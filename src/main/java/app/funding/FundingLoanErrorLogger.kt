/*
 * Only prints the stack trace of each error it receives; no state is touched.
 */
package app.funding

import io.reactivex.functions.Consumer

object FundingLoanErrorLogger : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
