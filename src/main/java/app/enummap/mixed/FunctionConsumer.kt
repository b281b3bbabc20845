package app.enummap.mixed

import io.reactivex.functions.Consumer

/**
 * Helper to convert a function to a consumer.
 *
 */
class FunctionConsumer(val function: (Throwable) -> Unit) : Consumer<Throwable> {

    /**
     * Forwards every error unchanged to the wrapped function.
     */
    override fun accept(it: Throwable) { function(it) }

}
