/*
 * Builds a phone entry screen in code, with a country code picker, a phone field and a send
 * button, then wires them to Rx streams once the activity exists. Each view gets a fixed numeric
 * id in onCreateView, so onActivityCreated can find it again afterwards. A tier-two request from
 * the account repository drives the loading state and fills the screen. Clicks on the send button
 * go through PhoneNumberSubmitter, and its results reach TwoFaRequiredConsumer.
 */
package app.kyc

import android.app.Activity
import android.content.Intent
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
import com.beldarex.exchange.R
import com.beldarex.model.KycForm
import com.beldarex.model.Response
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.view_country_code_picker.ccp
import mehdi.sakout.fancybuttons.FancyButton
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.design.themedTextInputLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.include
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import app.common.getAccountRepository
import app.common.setTextRes
import app.common.simpleHandleApiError
import app.common.applySchedulers

class PhoneVerificationFragment : Fragment() {

  private val disposables = CompositeDisposable()
  /**
   * Holds the tier-two and send-button subscriptions. onDestroyView clears it rather than
   * disposing it, so a recreated view can add new subscriptions to the same composite; after
   * dispose they would be cancelled at once.
   */
  private val viewDisposables = CompositeDisposable()
  var form = KycForm(phoneNumber = KycForm.PhoneNumber())
  override fun onDestroy() {
    disposables.dispose()
    super.onDestroy()
  }

  /**
   * Returns null while the fragment has no view, either before onCreateView or after
   * onDestroyView.
   */
  fun findCachedViewById(id: Int): View? = view?.findViewById(id)

  override fun onDestroyView() {
    viewDisposables.clear()
    super.onDestroyView()
  }

  override fun onPause() {
    disposables.clear()
    super.onPause()
  }

  /**
   * Runs after onCreateView, so the numbered views exist. The casts are non-null, so a missing
   * view or an id that matches nothing throws here instead of failing later.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Views built in onCreateView, looked up by their numeric ids
    val numberField = view?.findViewById<View>(1) as TextInputLayout
    val sendButton = view?.findViewById<View>(2) as FancyButton
    val progress1 = view?.findViewById<View>(4) as LinearLayout
    val progressBar1 = progress1.findViewById<View>(R.id.view)


    // Binding the edit text lets the picker judge the typed number together with the chosen
    // country code; the listener on the next line receives that validity.
    ccp.registerCarrierNumberEditText(numberField.editText)
    ccp.setPhoneNumberValidityChangeListener(PhoneValidityListener(sendButton))

    val tierTwo = requireActivity().getAccountRepository().getTierTwo(2)

    // The filter drops results that VisibleTierTwoPredicate rejects before ErrorModeConsumer and
    // the result consumer see them. doOnSubscribe starts the loading state, and doFinally runs
    // ShowFlowAction on completion, on error and on disposal alike.
    viewDisposables.add(tierTwo
        .filter(VisibleTierTwoPredicate(this))
        .doOnSubscribe(LoadingStartConsumer2(this))
        .doFinally(ShowFlowAction(this))
        .doOnNext(ErrorModeConsumer(this))
        .subscribe(TierTwoResultConsumer(this, numberField, sendButton, progressBar1),
            requireActivity()::simpleHandleApiError))

    // Taps within 200 ms of an accepted tap are dropped, so a double tap sends once, and the
    // button is disabled before submitting. retry resubscribes after an error, so later clicks are
    // still observed. Because distinctUntilChanged sits upstream of retry, its state restarts too,
    // and the first result after an error always passes.
    viewDisposables.add(applySchedulers(true, RxView.clicks(sendButton).throttleFirst(200, TimeUnit.MILLISECONDS))
        .doOnNext(ButtonDisableConsumer<Any>(sendButton))
        .flatMap(PhoneNumberSubmitter(sendButton, this)).distinctUntilChanged()
        // PhoneNumberSubmitter has shown the error; the button is enabled again for another try.
        .doOnError { RxView.enabled(sendButton).accept(true) }
        .retry()
        .subscribe(TwoFaRequiredConsumer(this),
            requireActivity()::simpleHandleApiError))
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, filling 2 into the title string's placeholder.
    requireActivity().also { it.title = getString(R.string.exchange_kyc_level_mobile, "2") }
  }

  /**
   * Handles only OK results with request code 6. The response extra is parsed with Gson and its
   * message code is printed. A missing extra is skipped, malformed JSON throws from fromJson, and
   * other codes or cancelled results are ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        6 -> {
          val json = intent?.getStringExtra("response")
          json?.apply {
            val res = Gson().fromJson(this, Response.Result::class.java)
            println(res.messageCode)
          }
        }
      }
    }

  }

  /**
   * Builds the layout with Anko and returns its root view. Ids 1, 2 and 4 are the numbers
   * onActivityCreated looks up, so a change to one must be matched there.
   */
  override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?,
      savedInstanceState: Bundle?): View = AnkoContext.create(requireActivity(), this).apply {
    verticalLayout {
      verticalLayout {
        textView {
          setText(R.string.exchange_two_factor_sms_auth_enter_phone_hint)
        }
        verticalLayout {
          orientation = LinearLayout.HORIZONTAL
          include<LinearLayout>(R.layout.view_country_code_picker) {
            id = 4
            find<CountryCodePicker>(R.id.ccp).apply {
              setDialogBackgroundColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
              setDialogTextColor(ContextCompat.getColor(ctx, android.R.color.white))
              setContentColor(ContextCompat.getColor(ctx, android.R.color.white))
            }
          }
          themedTextInputLayout(R.style.AppTheme_Text_InputText) {
            id = 1
            hint = owner.getString(R.string.exchange_two_factor_sms_phone_number)
            // The 0 is ankoView's theme argument, so no extra theme is applied. requestFocus puts
            // the cursor in the phone field when the screen opens.
            ankoView<EditText>({ TextInputEditText(it) }, 0) {
              layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
              inputType = InputType.TYPE_CLASS_PHONE
              requestFocus()
            }
          }.lparams(matchParent, LinearLayout.LayoutParams.WRAP_CONTENT) {
            topMargin = dip(2)
            leftMargin = dip(10)
          }
        }.lparams(matchParent, LinearLayout.LayoutParams.WRAP_CONTENT) {
          gravity = Gravity.TOP
          topMargin = dip(24)
        }
        ankoView({ FancyButton(it) }, 0) {
          id = 2
          setTextRes(R.string.exchange_button_send)
          setTextColor(ContextCompat.getColor(ctx, android.R.color.white))
          setBackgroundColor(ContextCompat.getColor(ctx, R.color.cobinGreen))
          setFocusBackgroundColor(ContextCompat.getColor(ctx, R.color.teal_A200))
          // This colour shows while ButtonDisableConsumer has turned the button off during a
          // submit.
          setDisableBackgroundColor(ContextCompat.getColor(ctx, R.color.transparent40Green))
          setTextSize(18)
          setRadius(dip(8))
          setTextAllCaps(true)
        }.lparams(dip(214), dip(40)) {
          gravity = Gravity.CENTER
          topMargin = dip(40)
        }
      }.lparams(matchParent, matchParent) {
        padding = dip(16)
        margin = dip(42)
      }
    }
  }.view

}
