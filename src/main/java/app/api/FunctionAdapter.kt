/*
 * Wraps a Kotlin one-argument lambda as an RxJava Function; apply forwards each value to invoke.
 */
package app.api

import io.reactivex.functions.Function

public class FunctionAdapter(function: Function1<Any, Any?>) : Function<Any, Any?> {
  val function:Function1<Any, Any?>

    init {
        this.function = function
    }

    override fun apply(t: Any) = this.function.invoke(t)

}
