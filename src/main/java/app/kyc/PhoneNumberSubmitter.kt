package app.kyc

import com.beldarex.model.KycForm
import com.beldarex.model.Response
import com.hbb20.CountryCodePicker
import com.beldarex.exchange.R
import io.reactivex.Observable
import io.reactivex.functions.Function
import mehdi.sakout.fancybuttons.FancyButton
import app.common.getAccountRepository

internal class PhoneNumberSubmitter(val button: FancyButton, val fragment: PhoneVerificationFragment) : Function<Any, Observable<Response.TwoFARequire>> {
    /**
     * replace strips every occurrence of the code, not just the prefix. For example, code "44" and
     * full number "4412344" give "123".
     */
    override fun apply(t: Any): Observable<Response.TwoFARequire> = KycForm.PhoneNumber(
            fragment.requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCode,
            fragment.requireView().findViewById<CountryCodePicker>(R.id.ccp).fullNumber.replace(fragment.requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCode, "")
    ).run {
        // Returns the request unsubscribed, so the caller decides when it runs.
        fragment.requireActivity().getAccountRepository().updatePhone(this)
                .doOnError(SubmitErrorConsumer2(this@PhoneNumberSubmitter))
                .doOnComplete(EnableButtonAction(this@PhoneNumberSubmitter))
    }
}
