/*
 * A singleton Rx error consumer that only prints each error's stack trace.
 */
package app.enummap.error

import io.reactivex.functions.Consumer

object ErrorLogger: Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
