/*
 * Wraps a Kotlin function as an RxJava Consumer, calling it with each received value.
 */
package app.funding.loan

import io.reactivex.functions.Consumer

class FunctionConsumer2<T>(

    private val function: ((T) -> Unit)

): Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
