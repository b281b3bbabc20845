package app.enummap.transfer

import i.c.d.e_2

/**
 * Only prints the stack trace; the error is neither shown nor rethrown.
 */
object DepositsErrorPrinter : e_2<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
