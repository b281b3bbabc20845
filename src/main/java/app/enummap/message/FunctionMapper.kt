/*
 * Wraps a Kotlin function as an RxJava Function, so a lambda can be passed where a mapper is
 * expected; apply simply calls the function.
 */
package app.enummap.message

import io.reactivex.functions.Function

class FunctionMapper<IN: Any, OUT: Any>(

        private val function: (IN)->OUT

) : Function<IN, OUT> {

    override fun apply(parsedEvent: IN): OUT {

        return function(parsedEvent)
    }
}
