/*
 * Adapts a lambda to an RxJava error Consumer, casting each value to Throwable.
 */
package app.funding.loan

import io.reactivex.functions.Consumer

class FunctionConsumer(
    private val action: (Throwable) -> Unit
) : Consumer<Any> {
    override fun accept(o: Any?) {
        action(o as Throwable)
    }
}
