/*
 * Lets the user enter a phone number for SMS two-factor setup and submit it. onCreateView builds
 * the form with Anko: a row with a country code picker and a phone input, and a send button, with
 * fixed ids on the input layout and the button. onActivityCreated finds them again by those ids,
 * links the input to the picker and hands the button to PhoneValidityListener. It then sends
 * throttled button clicks through EnableTwoFaMapper, and each result goes to VerifySuccessHandler
 * or VerifyErrorHandler. The click subscription lives from onActivityCreated until onDestroyView
 * disposes it.
 */
package account.settings

import android.os.Bundle
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.api.AccountRepository
import app.api.ApiService
import app.common.setButtonText
import com.beldarex.exchange.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.view_country_code_picker.*
import mehdi.sakout.fancybuttons.FancyButton
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.padding
import org.jetbrains.anko.design.themedTextInputLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class TwoFactorSmsFragment : Fragment() {

    /**
     * EnableTwoFaMapper reads this to send the enable request.
     */
    val repository: AccountRepository = ApiService.AccountRepositoryProvider.provide()

    /**
     * Holding the subscription lets onDestroyView dispose it, which also drops an enable request
     * still in flight, so its handlers don't run for a fragment without a view.
     */
    private var clickDisposable: Disposable? = null

    // ------------------------------------------------
    // block: View
    // ------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = AnkoContext.create(requireActivity(), this).apply {
        verticalLayout {
            verticalLayout {
                textView(R.string.exchange_two_factor_sms_auth_enter_phone_hint)
                verticalLayout {
                    orientation = LinearLayout.HORIZONTAL
                    // inflate the picker layout into this row
                    ankoView({
                        // Inflated with attachToRoot false and returned, so ankoView adds it to
                        // this row itself; the picker inside has id ccp, which the synthetic ccp
                        // property in onActivityCreated finds through the fragment's view.
                        it.layoutInflater.inflate(R.layout.view_country_code_picker, this, false) as LinearLayout
                    }, 0) {
                        find<CountryCodePicker>(R.id.ccp).apply {
                            setDialogBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
                            setDialogTextColor(ContextCompat.getColor(ctx, android.R.color.white))
                            setContentColor(ContextCompat.getColor(ctx, android.R.color.white))
                        }
                    }

                    themedTextInputLayout(R.style.AppTheme_Text_InputText) {
                        // The fixed id sits on the TextInputLayout, not the edit text, so
                        // onActivityCreated finds this layout and takes its editText.
                        id = reserveInputId()
                        hint = owner.getString(R.string.exchange_two_factor_sms_phone_number)
                        ankoView({ TextInputEditText(it) }, 0) {
                            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                            // The phone input type brings up a dial pad keyboard.
                            inputType = InputType.TYPE_CLASS_PHONE
                            requestFocus()
                        }
                    }.lparams(matchParent, wrapContent) {
                        topMargin = dip(2)
                        leftMargin = dip(10)
                    }
                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.TOP
                    topMargin = dip(24)
                }

                ankoView({ FancyButton(it) }, 0) {
                    // onActivityCreated finds the button again by this id to attach the picker
                    // listener and the click stream.
                    id = reserveButtonId()
                    setButtonText(R.string.exchange_button_send)
                    setTextColor(ContextCompat.getColor(ctx, android.R.color.white))
                    setBackgroundColor(ContextCompat.getColor(ctx, R.color.cobinGreen))
                    setFocusBackgroundColor(ContextCompat.getColor(ctx, R.color.teal_A200))
                    // A separate background is shown whenever the button is disabled.
                    setDisableBackgroundColor(ContextCompat.getColor(ctx, R.color.transparent40Green))
                    setTextSize(18)
                    setRadius(dip(8))
                    setTextAllCaps(true)
                }.lparams(width = dip(214), height = dip(40)) {
                    gravity = Gravity.CENTER
                    topMargin = dip(40)
                }
            }.lparams(matchParent, matchParent) {
                // Here the label selects the outer layout, because lparams runs with the params as
                // receiver; the outer layout gets 16dp padding, while the inner form gets 42dp
                // margins left and right.
                this@verticalLayout.padding = dip(16)
                horizontalMargin = dip(42)
            }
        }
    }.view

    /**
     * This runs after onCreateView, so the view tree and the synthetic ccp lookup through it exist
     * here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both casts are non-null, so they throw unless onCreateView produced views with both ids.
        val inputEt = (view?.findViewById<View>(reserveInputId()) as TextInputLayout).editText
        val nextButton = view?.findViewById<View>(reserveButtonId()) as FancyButton
        // register phone number picker & phoneNumberEditText
        ccp.registerCarrierNumberEditText(inputEt)

        // The picker validates the number typed in the edit text registered above and reports
        // validity changes to PhoneValidityListener, which holds the button.
        ccp.setPhoneNumberValidityChangeListener(
            PhoneValidityListener(
                nextButton
            )
        )

        // throttleFirst passes the first click and drops any others within 200 ms, so a double tap
        // sends one request, but clicks 300 ms apart send two, since flatMap keeps each. The first
        // observeOn uses an async main-thread scheduler, so the mapper reads the picker on the
        // main thread, and results reach the handlers on the main thread. An error ends the
        // subscription, so later clicks send nothing.
        clickDisposable = RxView.clicks(nextButton)
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
            .flatMap(EnableTwoFaMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VerifySuccessHandler(this), VerifyErrorHandler(this))
    }

    // The phone input and the send button are looked up again by these ids.
    private fun reserveInputId() = 1

    /**
     * Returns 2, distinct from the input id 1, so each findViewById gets its own view.
     */
    private fun reserveButtonId() = 2

    /**
     * Disposing before super stops the handlers before the view goes away, and clearing the field
     * makes a second call do nothing.
     */
    override fun onDestroyView() {
        clickDisposable?.dispose()
        clickDisposable = null
        super.onDestroyView()
    }

    /**
     * The title is set on each resume, so it comes back when the user returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.exchange_two_factor_sms_auth)
    }
}
