package app.model.summary

import i.c.d.e_2

internal object ErrorPrinter : e_2<Throwable> {

    /**
     * Only prints the stack trace; nothing else is done with the error.
     */
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }

}
