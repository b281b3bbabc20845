/*
 * Error consumer for streams that only prints each throwable's stack trace.
 */
package app.model.summary

import io.reactivex.functions.Consumer

internal object ErrorPrinter : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

}
