/*
 * Error handler that prints any Throwable's stack trace to standard error.
 */
package com.beldarex.features.exchange

object StackTracePrinter: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
