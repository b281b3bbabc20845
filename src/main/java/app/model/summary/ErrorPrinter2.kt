/*
 * A stateless singleton error consumer that only prints the stack trace.
 */
package app.model.summary

import io.reactivex.functions.Consumer

object ErrorPrinter2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
