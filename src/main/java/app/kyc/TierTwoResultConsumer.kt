/*
 * Applies a loaded tier-two result to the phone verification screen. It stores the returned form
 * on the fragment and fills the country code picker when the number is verified. For queued,
 * committee-queued or verified statuses, it also locks the picker, disables the input layout,
 * hides the button and sets the picker underline to one dp.
 */
package app.kyc

import android.view.View
import android.view.ViewGroup
import com.beldarex.exchange.R
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierStatus
import com.beldarex.model.TierTwo
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.jakewharton.rxbinding2.view.RxView
import app.common.dpToPxRaw
import io.reactivex.functions.Consumer
import mehdi.sakout.fancybuttons.FancyButton

class TierTwoResultConsumer<T>(view: PhoneVerificationFragment, tryLayout: TextInputLayout, button: FancyButton, pickerLine: View) :
    Consumer<T> {
    val view: PhoneVerificationFragment
    val layout: TextInputLayout
    val button: FancyButton
    val pickerLine: View

    @Throws(Exception::class)
    override fun accept(t: T?) {
        // A null or non-Result value makes this cast throw instead of being skipped.
        val result: TierTwo.Result = t as TierTwo.Result
        val form: KycForm? = result.form
        // A result without a form keeps the fragment's previous form, so the checks below read
        // that one.
        if (form != null) {
            view.form = form
        }
        // Only a true flag fills the picker, and null or false leaves it untouched; the plus sign,
        // country code and number are joined with no separators.
        if (view.form.phoneNumberVerified == true) {
            val ccp: CountryCodePicker = view.findCachedViewById(R.id.ccp) as CountryCodePicker
            ccp.setFullNumber(
                """+${view.form.phoneNumber?.countryCode}${view.form.phoneNumber?.phoneNumber}"""
            )
        }
        when (result.status) {
            KycTierStatus.QUEUED_IN_COMMITTEE, KycTierStatus.QUEUED, KycTierStatus.VERIFIED -> {
                val ccp: CountryCodePicker = view.findCachedViewById(R.id.ccp) as CountryCodePicker
                ccp.setCcpClickable(false)
                layout.isEnabled = false
                RxView.visibility(button).accept(false)
                // The height becomes one dp converted to whole pixels, and layoutParams is
                // assigned back so the view lays out again with it.
                val params: ViewGroup.LayoutParams = pickerLine.layoutParams
                params.height = view.requireActivity().dpToPxRaw(1).toInt()
                pickerLine.layoutParams = params
            }
            else -> {}
        }
    }

    init {
        this.view = view
        this.layout = tryLayout
        this.button = button
        this.pickerLine = pickerLine
    }
}
