/*
 * Handles RxJava stream errors by printing their stack trace.
 */
package com.beldarex.features.funds

object WithdrawalErrorLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
