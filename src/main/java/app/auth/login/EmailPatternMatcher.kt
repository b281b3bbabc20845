/*
 * Rx mapper that reports whether the whole character sequence, not just part of it, matches
 * Android's built-in email address pattern.
 */
package app.auth.login

import android.util.Patterns
import io.reactivex.functions.Function
import java.util.regex.Pattern

object EmailPatternMatcher : Function<CharSequence, Boolean> {

    override fun apply(s: CharSequence): Boolean = Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), s)
}
