package app.funding.loan

import i.c.d.e_2

/**
 * Passes stream errors to the action. A value that is not a Throwable throws ClassCastException.
 */
class FunctionConsumer(
    private val action: (Throwable) -> Unit
) : e_2<Any> {
    override fun accept(o: Any?) {
        action(o as Throwable)
    }
}
