/*
 * Adapts a Kotlin function to an RxJava Consumer and drops the function's return value.
 */
package app.enummap.error

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(val callback: (T) -> Any?) : Consumer<T> {
  override fun accept(t: T) {
    callback(t)
  }
}
