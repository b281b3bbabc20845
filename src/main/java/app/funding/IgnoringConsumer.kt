/*
 * Discards every Unit value it receives; accept has no effect.
 */
package app.funding

import io.reactivex.functions.Consumer

object IgnoringConsumer : Consumer<Unit> {
  override fun accept(t: Unit) {
    // ignored result
  }
}
