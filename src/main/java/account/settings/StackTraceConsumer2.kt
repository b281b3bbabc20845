/*
 * Prints the stack trace of an item that must be a Throwable; null or any other type fails the
 * cast.
 */
package account.settings

import io.reactivex.functions.Consumer

object StackTraceConsumer2 : Consumer<Any?> {

    override fun accept(t: Any?) {
        Consumer<Throwable> { it.printStackTrace() }.accept(t as Throwable)
    }
}
