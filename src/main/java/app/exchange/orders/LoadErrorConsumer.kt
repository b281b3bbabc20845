package app.exchange.orders

import i.c.d.e_2

object LoadErrorConsumer : e_2<Any?> {
    override fun accept(t: Any?) {
        // A null or non-Throwable argument makes this cast throw.
        val throwable = t as Throwable
        throwable.printStackTrace()
    }
}
