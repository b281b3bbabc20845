/*
 * RxJava error consumer that prints each throwable's stack trace to standard error.
 */
package app.trade.editorder

import io.reactivex.functions.Consumer

object ThrowablePrinter : Consumer<Throwable> {
    override fun accept(t: Throwable) = t.printStackTrace()

}
