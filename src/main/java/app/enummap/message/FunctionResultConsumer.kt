/*
 * Wraps a function as an RxJava Consumer of any value, discarding whatever the function returns.
 */
package app.enummap.message

import io.reactivex.functions.Consumer

class FunctionResultConsumer(

    private val function: (Any) -> Any?

) : Consumer<Any>
{
    override fun accept(result: Any) {
        function(result)
    }
}
