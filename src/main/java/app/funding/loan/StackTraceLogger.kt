/*
 * An RxJava consumer that prints the stack trace of each error it receives.
 */
package app.funding.loan

import io.reactivex.functions.Consumer

internal object StackTraceLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
