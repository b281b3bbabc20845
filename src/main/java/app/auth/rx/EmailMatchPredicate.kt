/*
 * Tests whether a whole character sequence is an email address.
 */
package app.auth.rx

import io.reactivex.functions.Function
import java.util.regex.Pattern

internal object EmailMatchPredicate : Function<CharSequence, Boolean> {
    /**
     * Pattern.matches needs the entire sequence to match, not just a part of it.
     */
    override fun apply(charSequence: CharSequence): Boolean = Pattern.matches(android.util.Patterns.EMAIL_ADDRESS.pattern(), charSequence)
}
