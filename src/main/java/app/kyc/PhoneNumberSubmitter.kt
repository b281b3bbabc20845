/*
 * Turns each trigger event into a phone-update request. It reads the country code and the number
 * from the picker, builds a KycForm.PhoneNumber and returns the repository's updatePhone stream.
 * An error shows a toast through SubmitErrorConsumer2, and completion re-enables the button
 * through EnableButtonAction.
 */
package app.kyc

import com.beldarex.model.KycForm
import com.beldarex.model.Response
import com.hbb20.CountryCodePicker
import com.beldarex.exchange.R
import io.reactivex.Observable
import io.reactivex.functions.Function
import mehdi.sakout.fancybuttons.FancyButton
import app.common.getAccountRepository

/**
 * button and fragment are public so that EnableButtonAction and SubmitErrorConsumer2 can reach
 * them; the incoming value t is ignored.
 */
internal class PhoneNumberSubmitter(val button: FancyButton, val fragment: PhoneVerificationFragment) : Function<Any, Observable<Response.TwoFARequire>> {
    /**
     * The number goes without its leading country code: code "44" and full number "4412344" give "12344".
     */
    override fun apply(t: Any): Observable<Response.TwoFARequire> = KycForm.PhoneNumber(
            fragment.requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCode,
            fragment.requireView().findViewById<CountryCodePicker>(R.id.ccp).fullNumber.removePrefix(fragment.requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCode)
    ).run {
        // doOnError only observes the error: it still reaches the subscriber, and the button is
        // re-enabled only on completion.
        fragment.requireActivity().getAccountRepository().updatePhone(this)
                .doOnError(SubmitErrorConsumer2(this@PhoneNumberSubmitter))
                .doOnComplete(EnableButtonAction(this@PhoneNumberSubmitter))
    }
}
