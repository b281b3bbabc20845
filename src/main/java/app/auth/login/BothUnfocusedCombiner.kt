/*
 * Rx combiner that yields true only when both incoming flags are false.
 */
package app.auth.login

import io.reactivex.functions.BiFunction

object BothUnfocusedCombiner : BiFunction<Boolean, Boolean, Boolean> {

    override fun apply(focused: Boolean, valid: Boolean): Boolean = !focused && !valid
}
