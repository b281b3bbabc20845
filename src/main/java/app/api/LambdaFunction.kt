/*
 * Wraps a Kotlin lambda as an RxJava Function, passing each input straight through.
 */
package app.api

import io.reactivex.functions.Function

class LambdaFunction(val function: (Any?) -> Any?) : Function<Any?, Any?> {
  override fun apply(o: Any): Any? {
    return function.invoke(o)
  }
}
