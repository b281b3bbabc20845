/*
 * Stateless Rx error consumer that casts its item to Throwable and prints the stack trace.
 */
package account.settings

import io.reactivex.functions.Consumer

object StackTraceConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        val e = t as Throwable
        e.printStackTrace()
    }
}
