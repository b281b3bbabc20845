/*
 * Stateless consumer that casts its item to Throwable and prints the stack trace, as
 * StackTraceConsumer does.
 */
package account.settings

import io.reactivex.functions.Consumer

object StackTraceLogger : Consumer<Any> {
    override fun accept(t: Any) {
        val e = t as Throwable
        e.printStackTrace()
    }
}
