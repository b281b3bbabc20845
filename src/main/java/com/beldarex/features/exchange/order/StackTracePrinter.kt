/*
 * Implements an RxJava Consumer that prints the stack trace of each throwable passed to accept.
 */
package com.beldarex.features.exchange.order

import io.reactivex.functions.Consumer

internal object StackTracePrinter : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
