/*
 * Reacts to a Boolean validity signal. Id 0 enables a FancyButton when the value is true and
 * disables it when false. Id 1 calls showFragmentInputError on the confirm-password field of a
 * PasswordChangeFragment, passing !isValid as its flag.
 */
package unnamed

import android.view.View
import app.main.common.showFragmentInputError
import account.settings.PasswordChangeFragment
import account.settings.ViewIds
import com.beldarex.exchange.R
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

/**
 * The data object is cast differently for each id. It must be a FancyButton for id 0 and a
 * PasswordChangeFragment for id 1, or the call throws ClassCastException.
 */
class ViewUpdateConsumer<T>(val `$id`: Int, val `$data`: Any) : Consumer<Boolean> {
    override fun accept(isValid: Boolean) {
        when (this.`$id`) {
            0 -> {
                (`$data` as FancyButton).isEnabled = isValid
                return
            }
            1 -> {
                val fragment = `$data` as PasswordChangeFragment
                val confirmPasswordId = ViewIds.getConfirmPasswordId()
                // If the fragment has no view, or the found view isn't a TextInputLayout, the cast
                // throws. The flag is true exactly when isValid is false.
                fragment.showFragmentInputError(fragment.view?.findViewById<View>(confirmPasswordId) as TextInputLayout, R.string.exchange_validator_password_different, !isValid)
                return
            }
            else -> throw NullPointerException()
        }
    }
}
