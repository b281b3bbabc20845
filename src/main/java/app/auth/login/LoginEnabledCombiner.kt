/*
 * Combines email validity with the password text: the result is true only for a valid email and a
 * non-empty password.
 */
package app.auth.login

import io.reactivex.functions.BiFunction

class LoginEnabledCombiner : BiFunction<Boolean, CharSequence, Boolean> {

    override fun apply(emailValid: Boolean, password: CharSequence): Boolean = emailValid && password.isNotEmpty()
}
