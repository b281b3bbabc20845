package app.funding

import i.c.d.e_2

/**
 * Unlike ClearOnErrorConsumer, this leaves stored orders intact and only prints the trace.
 */
object FundingOrderErrorLogger : e_2<Throwable> {
  override fun accept(t: Throwable) {
    t.printStackTrace()
  }
}
