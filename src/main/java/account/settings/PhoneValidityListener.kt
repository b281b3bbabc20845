/*
 * Enables the button only while the CountryCodePicker reports a valid phone number, setting
 * isEnabled through RxView's enabled consumer.
 */
package account.settings

import com.hbb20.CountryCodePicker
import com.jakewharton.rxbinding2.view.RxView
import mehdi.sakout.fancybuttons.FancyButton

/**
 * Phone Validity Listener
 *
 */
class PhoneValidityListener(
        private val button: FancyButton
) : CountryCodePicker.PhoneNumberValidityChangeListener {
    override fun onValidityChanged(isValidNumber: Boolean) {
        RxView.enabled(button).accept(isValidNumber)
    }
}
