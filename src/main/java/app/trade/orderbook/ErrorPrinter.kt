/*
 * Rx error consumer that casts each value to Throwable and prints its stack trace.
 */
package app.trade.orderbook

import io.reactivex.functions.Consumer

class ErrorPrinter<T> : Consumer<T> {

  override fun accept(t: T) {
    (t as Throwable).printStackTrace()
  }

  companion object {
    val instance: ErrorPrinter<Any> = ErrorPrinter()
  }
}
