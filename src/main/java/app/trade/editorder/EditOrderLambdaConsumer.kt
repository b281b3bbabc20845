/*
 * Adapts a Kotlin function to an Rx Consumer, passing each value straight through.
 */
package app.trade.editorder

import io.reactivex.functions.Consumer

class EditOrderLambdaConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }
}
