package app.exchange.orderbook

import i.c.d.e_2

internal class StackTraceLogger : e_2<Any> {

    /**
     * Throws ClassCastException if handed anything other than a Throwable.
     */
    override fun accept(value: Any) {
        (value as Throwable).printStackTrace()
    }

    companion object {

        val instance = StackTraceLogger()
    }

}
