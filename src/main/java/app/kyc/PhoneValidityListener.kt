/*
 * Keeps the button enabled only while the picker reports a valid number, and updates it on every
 * validity change.
 */
package app.kyc

import com.hbb20.CountryCodePicker
import mehdi.sakout.fancybuttons.FancyButton

internal class PhoneValidityListener(private val button: FancyButton) : CountryCodePicker.PhoneNumberValidityChangeListener {
    override fun onValidityChanged(isValidNumber: Boolean) {
        com.jakewharton.rxbinding2.view.RxView.enabled(button).accept(isValidNumber)
    }
}
