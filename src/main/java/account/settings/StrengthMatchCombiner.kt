/*
 * Yields true only when the old text is non-empty and both flags are true.
 */
package account.settings

import io.reactivex.functions.Function3

internal class StrengthMatchCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    override fun apply(old: T1, isSame: T2, strength: T3): R = ((old as CharSequence).isNotEmpty() && isSame as Boolean && strength as Boolean) as R
}
