package app.errors

import io.reactivex.functions.BiFunction

/**
 * True when the input does not have focus and the email is not valid.
 */
internal object SignUpEnabledCombiner : BiFunction<Boolean, Boolean, Boolean> {
    /**
     * Unfocused with an invalid email gives true; any focused state gives false.
     */
    override fun apply(hasFocus: Boolean, emailValid: Boolean): Boolean = !hasFocus && !emailValid
}
