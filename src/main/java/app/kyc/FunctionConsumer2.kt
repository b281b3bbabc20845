/*
 * Adapts a Kotlin (Throwable) -> Unit function to an RxJava Consumer.
 */
package app.kyc

import io.reactivex.functions.Consumer

class FunctionConsumer2(private val function: (Throwable) -> Unit) : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    function(t)
  }
}
