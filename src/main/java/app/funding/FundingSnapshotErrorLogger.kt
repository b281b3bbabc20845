package app.funding

import i.c.d.e_2

/**
 * Only prints the stack trace; the error is otherwise swallowed.
 */
object FundingSnapshotErrorLogger : e_2<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
