package app.exchange.orders

import i.c.d.e_2

object ErrorPrintConsumer : e_2<Any> {
    override fun accept(result: Any) {
        // Any result that is not a Throwable makes this cast throw ClassCastException.
        val error = result as Throwable
        error.printStackTrace()
    }
}
