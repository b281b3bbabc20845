package app.errors

import android.util.Patterns
import io.reactivex.functions.Function
import java.util.regex.Pattern

/**
 * Object that will simply validate the input using a regex pattern that Android
 * has available out of the box.
 */
internal object EmailValidator : Function<CharSequence, Boolean> {
    override fun apply(input: CharSequence): Boolean {
        // Pattern.matches needs the whole input to match, so surrounding spaces fail.
        return Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), input)
    }
}
