/*
 * Rx consumer that prints the stack trace of a received throwable.
 */
package app.exchange.orders

import io.reactivex.functions.Consumer

object ThrowableLogger : Consumer<Any?> {
  override fun accept(t: Any?) {
    (t as Throwable).printStackTrace()
  }
}
