package app.funding

import i.c.d.e_2

/**
 * Discards the Unit result; nothing reacts to success here.
 */
object IgnoringConsumer : e_2<Unit> {
  override fun accept(t: Unit) {
    // ignored result
  }
}
