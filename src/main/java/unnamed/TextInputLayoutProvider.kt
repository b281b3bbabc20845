/*
 * Looks up a TextInputLayout in a PasswordChangeFragment's view. Id 0 uses the id from
 * ViewIds.getSecondaryId and id 1 the id from getPrimaryId. The lookup runs again on every call.
 */
package unnamed

import android.view.View
import account.settings.PasswordChangeFragment
import account.settings.ViewIds
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Lambda

class TextInputLayoutProvider(val `$id`: Int, val `$data`: PasswordChangeFragment) : Lambda<TextInputLayout>(0), () -> TextInputLayout {
    override fun invoke(): TextInputLayout {
        when (this.`$id`) {
            0 -> {
                // With no fragment view, the null result fails the cast and throws. A view with
                // this id that isn't a TextInputLayout also throws. So call this only while the
                // view exists.
                return `$data`.view?.findViewById<View>(ViewIds.getSecondaryId()) as TextInputLayout
            }
            1 -> {
                return `$data`.view?.findViewById<View>(ViewIds.getPrimaryId()) as TextInputLayout
            }
            else -> throw NullPointerException()
        }
    }
}
