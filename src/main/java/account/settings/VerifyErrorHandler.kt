/*
 * When the enable request fails, hides the keyboard, pops the fragment back stack and lets the
 * activity report the API error.
 */
package account.settings

import app.common.hideKeyboard
import app.common.simpleHandleApiError
import io.reactivex.functions.Consumer

class VerifyErrorHandler(private val fragment: TwoFactorSmsFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        fragment.view?.hideKeyboard()
        fragment.fragmentManager?.popBackStack()
        fragment.requireActivity().simpleHandleApiError(t)
    }
}
