package app.enummap.mixed

/**
 * Helper to convert a function to a consumer.
 *
 */
class FunctionConsumer(val function: (Throwable) -> Unit) : i.c.d.e_2<Throwable> {

    /**
     * Forwards every error unchanged to the wrapped function.
     */
    override fun accept(it: Throwable) { function(it) }

}
