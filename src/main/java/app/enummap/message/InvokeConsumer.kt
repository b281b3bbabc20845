/*
 * Typed version of the function-to-Consumer wrapper; the function's return value is discarded.
 */
package app.enummap.message

import io.reactivex.functions.Consumer

class InvokeConsumer<IN : Any>(

    private val function: (IN) -> Any?

) : Consumer<IN>
{
    override fun accept(result: IN) {
        function(result)
    }
}
