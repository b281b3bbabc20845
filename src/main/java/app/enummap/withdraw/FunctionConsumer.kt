/*
 * Adapts a Kotlin lambda to an RxJava Consumer that accepts any value.
 */
package app.enummap.withdraw

class FunctionConsumer(private val handler: (it: Any) -> Unit) : io.reactivex.functions.Consumer<Any> {

    override fun accept(it: Any) {
        handler(it)
    }
}
