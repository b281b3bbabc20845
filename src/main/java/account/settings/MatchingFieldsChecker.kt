/*
 * Gives true only when both values are non-empty and their plain text is equal. Two empty fields
 * give false, as do "ab" and "ab ".
 */
package account.settings

import io.reactivex.functions.BiFunction

internal class MatchingFieldsChecker : BiFunction<CharSequence, CharSequence, Boolean> {

    override fun apply(
        newValue: CharSequence,
        confirm: CharSequence
    ): Boolean {
        return when {
            newValue.isNotEmpty() && confirm.isNotEmpty() -> newValue.toString() == confirm.toString()
            else -> false
        }
    }
}
