/*
 * Drives the FATCA part of the KYC form. Three yes/no radio groups are answered in order, and each
 * answer unlocks the next group. Their combined checked ids rebuild kycForm.fatca and decide
 * whether the save button is enabled. The groups' change streams are published, and they are
 * connected only after every subscriber in onViewCreated is attached. In onActivityCreated the
 * stored tier two form is loaded, and a save click sends kycForm to submitTierTwo. Either a loaded
 * form with FATCA answers or a successful save calls disableKycGroups, which locks every field in
 * kyc_group_text and hides kyc_group_gone.
 */
package app.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.common.getAccountRepository
import app.common.setupCountryPicker
import app.common.styleEditText
import app.common.withLoading
import app.databinding.KycFormBinding
import com.beldarex.exchange.R
import com.beldarex.model.FatcaTaxPayerIdKind
import com.beldarex.model.FatcaTaxPayerKind
import com.beldarex.model.KycAction
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierTwoSubmit
import com.beldarex.model.MessageCode
import com.beldarex.model.TierTwo
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.ViewLayoutChangeEvent
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.jakewharton.rxbinding2.widget.RxTextView
import fr.ganfra.materialspinner.MaterialSpinner
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate
import kotlinx.android.synthetic.main.fragment_kyc_fatca.*
import java.util.concurrent.TimeUnit

class KycFatcaFragment : Fragment() {
  /**
   * Created in init, so it exists before onCreateView binds it. The answer stream below replaces
   * its fatca on every change, and the save click submits this same instance.
   */
  lateinit var kycForm: KycForm
  private lateinit var binding: KycFormBinding

  init {
    kycForm = KycForm(fatca = KycForm.Fatca())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_kyc_fatca,
        container,
        false
    )
    binding.setKycForm(kycForm)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val fatcaTaxPayerIdKinds = FatcaTaxPayerIdKind.values().map { it.displayText }
    // The spinner lists each FatcaTaxPayerIdKind's displayText in enum order.
    kyc_fatca_tax_payer_id_kind.adapter = StringListAdapter(requireActivity(), fatcaTaxPayerIdKinds)

    // Disable the RadioButtons of the resident alien and tax person questions
    kyc_fatca_us_resident_alien.apply {
      // Both later groups start locked. The subscribers below enable them once the previous group
      // has a checked button.
      for (i in 0 until childCount) {
        getChildAt(i).isEnabled = false
      }
    }
    kyc_fatca_us_tax_person.apply {
      for (i in 0 until childCount) {
        getChildAt(i).isEnabled = false
      }
    }

    // publish() makes these streams hot, so nothing listens to the radio groups until connect() at
    // the end. Every subscriber attached in between therefore gets the same initial checked id
    // that checkedChanges emits on subscription. Connecting earlier would let later combineLatest
    // subscribers miss that id and wait for the next user change.
    val usCitizenObservable = RxRadioGroup.checkedChanges(kyc_fatca_us_citizen).publish()
    val usResidentAlienObservable = RxRadioGroup.checkedChanges(kyc_fatca_us_resident_alien).publish()
    val usTaxPersonObservable = RxRadioGroup.checkedChanges(kyc_fatca_us_tax_person).publish()

    // Answering a question unlocks the next one
    usCitizenObservable.subscribe(Consumer<Int> { checkedId ->
      for (i in 0 until kyc_fatca_us_resident_alien.childCount) {
        // -1 is the RadioGroup value for no selection, so any answer, yes or no, unlocks the next
        // group.
        kyc_fatca_us_resident_alien.getChildAt(i).isEnabled = checkedId != -1
      }
    })
    usResidentAlienObservable.subscribe(Consumer<Int> { checkedId ->
      for (i in 0 until kyc_fatca_us_tax_person.childCount) {
        kyc_fatca_us_tax_person.getChildAt(i).isEnabled = checkedId != -1
      }
    })

    // -------------------------------------------------------------------------------------
    Observable.combineLatest(usCitizenObservable, usResidentAlienObservable, usTaxPersonObservable,
        Function3<Int, Int, Int, KycForm.Fatca> { usCitizen, usResidentAlien, usTaxPerson ->
          KycForm.Fatca(when {
              // Example: citizen no, resident alien yes and tax person no fails this branch and
              // matches the next, giving US_CITIZEN_NOT_IN_US.
              usCitizen == kyc_fatca_us_citizen.getChildAt(0).id -> FatcaTaxPayerKind.US_CITIZEN_IN_US
              usResidentAlien == kyc_fatca_us_resident_alien.getChildAt(0).id -> FatcaTaxPayerKind.US_CITIZEN_NOT_IN_US
              usTaxPerson == kyc_fatca_us_tax_person.getChildAt(0).id -> FatcaTaxPayerKind.FOREIGNER_IN_US
              else -> FatcaTaxPayerKind.FATCA_TAX_PAYER_KIND_NONE
          })
        }).subscribe(Consumer<KycForm.Fatca> {
      // The first answer whose first child (yes) is checked decides the kind; all no gives NONE.
      // The whole Fatca object is replaced on every change.
      kycForm.fatca = it
    })

    // This function determines if kyc button is enabled or not
    Observable.combineLatest(usCitizenObservable, usResidentAlienObservable, usTaxPersonObservable,
        Function3<Int, Int, Int, Boolean> { usCitizen, usResidentAlien, usTaxPerson ->
          usCitizen != -1 && usResidentAlien != -1 && usTaxPerson != -1
        })
        .subscribe(Consumer<Boolean> { kyc_save.isEnabled = it })
    // -------------------------------------------------------------------------------------

    val fatcaTaxPayerIdKindObservable = RxView.layoutChangeEvents(kyc_fatca_tax_payer_id_kind)
    // editText!! throws if the layout holds no EditText. textChanges emits the current text at
    // once. layoutChangeEvents emits only when the spinner's layout changes, so the five-way check
    // below first fires after such a layout pass. The three-answer stream and the five-way stream
    // both write kyc_save.isEnabled, and whichever emits last sets the button. The five-way one
    // also needs a non-empty tax payer id. Its filters drop results while the fragment is hidden
    // or the id field is not shown, so then only the three-answer rule applies.
    val fatcaTaxPayerIdObservable = RxTextView.textChanges(kyc_fatca_tax_payer_id.editText!!)

    // function for checking fatca input
    Observable.combineLatest(usCitizenObservable, usResidentAlienObservable, usTaxPersonObservable,
        fatcaTaxPayerIdKindObservable, fatcaTaxPayerIdObservable,
        Function5<Int, Int, Int, ViewLayoutChangeEvent, CharSequence, Boolean> { usCitizen,
            usResidentAlien,
            usTaxPerson,
            _,
            text ->
          usCitizen != -1 && usResidentAlien != -1 && usTaxPerson != -1 && text.isNotEmpty()
        })
        .filter(Predicate<Boolean> { isVisible })
        .filter(Predicate<Boolean> { kyc_fatca_tax_payer_id.isShown })
        .subscribe(Consumer<Boolean> { kyc_save.isEnabled = it })

    // Connect only after all subscribers above are attached; combineLatest then emits once each
    // group has delivered its initial id.
    usCitizenObservable.connect()
    usResidentAlienObservable.connect()
    usTaxPersonObservable.connect()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    // For the loaded form, pending bindings run only while the fragment is visible, and
    // invalidateAll runs only while it is also added.
    super.onActivityCreated(savedInstanceState)

    // Disable all KYC "edit" ability once the loaded tier 2 form holds the FATCA answers
    requireActivity().getAccountRepository()
        .getTierTwo(2)
        .filter(Predicate<TierTwo.Result> { isVisible })
        .doOnNext(Consumer<TierTwo.Result> { binding.executePendingBindings() })
        .filter(Predicate<TierTwo.Result> { isAdded })
        .doOnNext(Consumer<TierTwo.Result> { binding.invalidateAll() })
        .subscribe(Consumer<TierTwo.Result> {
          // Only a delivered form with FATCA answers (as level two counts them done) locks the
          // fields. Errors while loading go to ApiErrorHandler.
          if (it.form?.fatca != null) disableKycGroups()
        }, FunctionConsumerTwo(ApiErrorHandler(requireActivity())))

    // Captured once, so the doOnNext and doFinally lambdas act on the same button.
    val kycSave = kyc_save
    // throttleFirst lets the first click through and drops others within the next 200 ms. The
    // button then stays disabled until the submit completes, errors or is disposed, when doFinally
    // enables it again. doOnError reports a failed save, and retry() resubscribes to the clicks,
    // so one failed request does not stop later clicks from saving. The request carries kycForm as
    // it stands at click time.
    RxView.clicks(kycSave).throttleFirst(200L, TimeUnit.MILLISECONDS).withLoading(true)
        .doOnNext(Consumer<Any> { kycSave.isEnabled = false })
        .flatMap {
          requireActivity().getAccountRepository()
              .submitTierTwo(KycTierTwoSubmit(KycAction.SAVE, kycForm))
              .doFinally(Action { kycSave.isEnabled = true })
        }
        .doOnError(FunctionConsumer2(ApiErrorHandlerTwo(requireActivity())))
        .retry()
        .subscribe(Consumer<MessageCode> {
          // A successful save locks the form just as a loaded FATCA answer does.
          disableKycGroups()
        }, FunctionConsumer2(ApiErrorHandlerTwo(requireActivity())))
  }

  /**
   * Disable all fields in the form once the user has already submitted it
   * */
  private fun disableKycGroups() {
    // Each id in the group must resolve to a view in this fragment's view; the cast to View throws
    // on a missing one.
    kyc_group_text.referencedIds.forEach {
      val view = this.view?.findViewById<View>(it) as View
      RxView.enabled(view).accept(false)
      // Setting enabled to false only covers the view's own flag. A RadioGroup therefore also
      // disables each touchable child, while text fields, country pickers and spinners get their
      // own styling below.
      when (view) {
        is RadioGroup -> view.touchables.forEach {
          it.isEnabled = false
        }
        is TextInputLayout -> view.editText?.styleEditText()
        is EditText -> view.styleEditText()
        is CountryCodePicker -> view.setupCountryPicker()
        is MaterialSpinner -> {
          // Spinners get a fixed disabled colour, and only a StringListAdapter is switched away
          // from light text; other adapters are left as they are.
          view.setDisabledColor(
              ContextCompat.getColor(requireActivity(), R.color.cobinGreen))
          (view.adapter as? StringListAdapter)?.setLightText(false)
        }
        else -> {}
      }
    }

    // Setting this group visibility to gone because we don't need it anymore
    // since we are not going to be changing anything anymore, we are only displaying data
    kyc_group_gone.visibility = View.GONE
  }
}
