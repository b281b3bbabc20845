/*
 * Prints the stack trace of an error received by an Rx consumer.
 */
package app.exchange.orders

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Any?> {
  override fun accept(t: Any?) {
    (t as Throwable).printStackTrace()
  }
}
