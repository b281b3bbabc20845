/*
 * Adapts a Kotlin function to an Rx Consumer, passing each value straight through.
 */
package app.model.summary

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
