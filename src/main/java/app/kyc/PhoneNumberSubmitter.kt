package app.kyc

import com.beldarex.model.KycForm
import com.hbb20.CountryCodePicker
import com.beldarex.exchange.R
import io.reactivex.functions.Function
import mehdi.sakout.fancybuttons.FancyButton
import app.common.getAccountRepository

internal class PhoneNumberSubmitter(val button: FancyButton, val fragment: PhoneVerificationFragment) : Function<Any, Any> {
    /**
     * replace strips every occurrence of the code, not just the prefix. For example, code "44" and
     * full number "4412344" give "123".
     */
    override fun apply(t: Any): Any = KycForm.PhoneNumber(
            fragment.requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCode,
            fragment.requireView().findViewById<CountryCodePicker>(R.id.ccp).fullNumber.replace(fragment.requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCode, "")
    ).run {
        // Returns the request unsubscribed, so the caller decides when it runs.
        fragment.requireActivity().getAccountRepository().sendPhoneNumber(this)
                .doOnError(SubmitErrorConsumer2(this@PhoneNumberSubmitter))
                .doOnComplete(EnableButtonAction(this@PhoneNumberSubmitter))
    }
}
