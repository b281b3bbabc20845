/*
 * A reactive error consumer that only prints each received throwable's stack trace.
 */
package account.settings

import io.reactivex.functions.Consumer

object ErrorPrinter2: Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
