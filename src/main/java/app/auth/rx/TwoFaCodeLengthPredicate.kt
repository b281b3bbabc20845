/*
 * Checks whether the entered code is complete for the current 2FA type.
 */
package app.auth.rx

import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.TwoFAType
import io.reactivex.functions.Function

internal class TwoFaCodeLengthPredicate(private val activity: TwoFaActivity) : Function<CharSequence, Boolean> {

    /**
     * The type is read on every call, so a type change takes effect on the next keystroke.
     */
    override fun apply(charSequence: CharSequence): Boolean {
        // these types use 6-digit codes; any other type never matches
        return charSequence.length == when (activity.twoFAType) {

            // For example, "12345" gives false and "123456" gives true.
            TwoFAType.TOTP,
            TwoFAType.SMS -> 6

            else -> Int.MAX_VALUE
        }
    }
}
