/*
 * Rx error consumer that prints each Throwable's stack trace.
 */
package app.funding

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
