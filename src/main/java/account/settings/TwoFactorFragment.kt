/*
 * Builds the 2FA code-entry screen in code with Anko and wires it with RxBinding. The send button
 * is enabled only at the expected code length, and each click becomes a verify request. Errors
 * from a request are shown and swallowed, so the click stream keeps running. The type and token
 * arrive through the arguments bundle that newInstance fills, and fixed integer view ids let
 * onActivityCreated find the views. All subscriptions live in one CompositeDisposable that is
 * cleared with the view.
 */
package account.settings

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.api.AccountRepository
import app.common.getAccountRepository
import app.common.hideKeyboard
import app.common.setButtonText
import app.common.simpleHandleApiError
import com.beldarex.exchange.R
import com.beldarex.model.TwoFAType
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import mehdi.sakout.fancybuttons.FancyButton
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.themedTextInputLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import java.util.concurrent.TimeUnit

/**
 * The code step of a 2FA set-up: the token the enable request answered with and the code from the
 * authenticator app (TOTP) or the SMS are sent to the verify endpoint. On success
 * TwoFaVerifiedHandler shows VerifySuccessFragment.
 */
class TwoFactorFragment : Fragment() {

    /**
     * This is null when the fragment was made without newInstance or with a null token; it is read
     * once, lazily, from the arguments.
     */
    val token: String? by lazy { arguments?.getString(ARG_TOKEN) }

    /**
     * A missing or non-TwoFAType argument falls back to TOTP, so the screen then shows the
     * authenticator-app texts and title.
     */
    private val type: TwoFAType by lazy { arguments?.getSerializable(ARG_TYPE) as? TwoFAType ?: TwoFAType.TOTP }

    /**
     * clear() rather than dispose() leaves the container usable, so onActivityCreated can add new
     * subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()

    fun getAccountRepository(): AccountRepository = requireActivity().getAccountRepository()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = AnkoContext.create(requireActivity(), this).apply {
        verticalLayout {
            textView(if (type == TwoFAType.SMS) R.string.exchange_two_factor_sms_code_hint else R.string.exchange_two_factor_google_auth_code_hint)
            themedTextInputLayout(R.style.AppTheme_Text_InputText) {
                hint = owner.getString(R.string.exchange_two_factor_code)
                ankoView({ TextInputEditText(it) }, 0) {
                    // This fixed id is how onActivityCreated finds the field; it must differ from
                    // BUTTON_ID.
                    id = CODE_ID
                    inputType = InputType.TYPE_CLASS_NUMBER
                    requestFocus()
                }
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(24)
            }
            ankoView({ FancyButton(it) }, 0) {
                id = BUTTON_ID
                // The button starts disabled; the textChanges subscription enables it only while
                // the text is exactly six characters long.
                isEnabled = false
                setButtonText(R.string.exchange_button_send)
                setTextColor(ContextCompat.getColor(ctx, android.R.color.white))
                setBackgroundColor(ContextCompat.getColor(ctx, R.color.cobinGreen))
                setDisableBackgroundColor(ContextCompat.getColor(ctx, R.color.transparent40Green))
                setRadius(dip(8))
            }.lparams(width = dip(214), height = dip(40)) {
                gravity = Gravity.CENTER
                topMargin = dip(40)
            }
            padding = dip(16)
        }
    }.view

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val codeInput = requireView().findViewById<EditText>(CODE_ID)
        // Both lookups need the view built in onCreateView. The throttle below drops clicks within
        // 200 ms of an accepted one, so a double tap sends one request.
        val sendButton = requireView().findViewById<FancyButton>(BUTTON_ID)

        // Codes have six digits.
        RxTextView.textChanges(codeInput)
            .subscribe { sendButton.isEnabled = it.length == 6 }
            .addTo(disposables)

        // A failed check is shown and the screen waits for the next code.
        RxView.clicks(sendButton)
            .throttleFirst(200, TimeUnit.MILLISECONDS)
            .map(Verify2FaRequestFactory(this, codeInput))
            .flatMap {
                // The cast lets onErrorResumeNext take an empty Observable<Any>. On error only
                // this inner stream completes empty, so the outer click stream and
                // TwoFaVerifiedHandler stay subscribed.
                @Suppress("UNCHECKED_CAST")
                (Verify2FaSender(this).apply(it) as Observable<Any>)
                    .doOnError { e -> requireActivity().simpleHandleApiError(e) }
                    .onErrorResumeNext(Observable.empty<Any>())
            }
            .doOnNext { view?.hideKeyboard() }
            .subscribe(TwoFaVerifiedHandler(this))
            .addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        // The title is set in onResume rather than onCreateView, so it is put back whenever the
        // fragment returns to the front.
        requireActivity().setTitle(if (type == TwoFAType.SMS) R.string.exchange_two_factor_sms_auth else R.string.exchange_two_factor_google_auth)
    }

    override fun onDestroyView() {
        // Clearing before super stops the text and click subscriptions before the views they touch
        // are torn down.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_TOKEN = "token"
        private const val CODE_ID = 1
        private const val BUTTON_ID = 2

        /**
         * The bundle is the only way the type and token reach the fragment, so they survive
         * recreation by the system. A fragment made with the bare constructor shows TOTP and has a
         * null token.
         */
        fun newInstance(type: TwoFAType, token: String?): TwoFactorFragment = TwoFactorFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TYPE, type)
                putString(ARG_TOKEN, token)
            }
        }
    }
}
