/*
 * Adapts a Kotlin lambda into an RxJava Consumer, forwarding each value.
 */
package app.main

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
  override fun accept(it: Any?) = function(it)
}
