/*
 * Wraps a Kotlin function as an RxJava Consumer, calling it with each item and dropping its
 * result.
 */
package app.errors.codes

import io.reactivex.functions.Consumer

class FunctionResultConsumer(val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
