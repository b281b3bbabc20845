package app.errors

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava Consumer.
 */
internal class FunctionConsumer(private val f: (Any?) -> Any?) : Consumer<Any?> {
    /**
     * The result of f is discarded; only its side effects matter.
     */
    override fun accept(t: Any?) {
        f(t)
    }
}
