package app.funding

import i.c.d.e_2

/**
 * Prints the stack trace only; the failure is neither rethrown nor recovered.
 */
object FundingBookErrorLogger : e_2<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
