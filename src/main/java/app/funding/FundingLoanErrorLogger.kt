package app.funding

import i.c.d.e_2

/**
 * Writes the trace to standard error; the store is left untouched.
 */
object FundingLoanErrorLogger : e_2<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
