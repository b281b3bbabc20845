/*
 * Drives the level-2 KYC proof-of-identity screen: it loads the saved form into the layout, checks
 * it live, and saves it back. The checks are RxJava streams over text fields, spinners, country
 * pickers and upload events from the shared EventBus, joined with combineLatest, so no verdict
 * appears until every source has emitted once. The spinner streams are published and only
 * connected at the end of onActivityCreated, after all their subscribers exist. A successful save
 * makes the form read-only through lockKycFields. Subscriptions held in disposables are cleared
 * with the view and disposed with the fragment.
 */
package app.kyc

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.api.ApiService
import app.common.getAccountRepository
import app.common.parseErrorResponse
import app.common.setTextColorRes
import app.common.setupCountryPicker
import app.common.simpleHandleApiError
import app.common.styleEditText
import app.common.withLoading
import app.main.EventBus
import app.main.MessageEvent
import app.databinding.KycFormBinding3
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import com.beldarex.model.IdentityType
import com.beldarex.model.KycAction
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierTwoSubmit
import com.beldarex.model.StateCitizenship
import com.beldarex.widget.CustomTextInputLayout
import com.beltaief.flowlayout.FlowLayout
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.view.ViewLayoutChangeEvent
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxTextView
import fr.ganfra.materialspinner.MaterialSpinner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.functions.Function7
import org.threeten.bp.LocalDate
import retrofit2.HttpException
import unnamed.CountryChangeListener
import unnamed.KycSelectionConsumer
import unnamed.KycValidityFilter
import unnamed.UploadEventFilter
import java.util.concurrent.TimeUnit

class ProofOfIdentityFragment : Fragment() {
    /**
     * Starts as an empty form; whatever this property holds when Save is tapped is what
     * submitTierTwo sends.
     */
    var kycForm: KycForm = KycForm(KycForm.BasicInformation(), KycForm.ProofOfIdentity())

    /**
     * Cleared in onDestroyView so a new view can add to it again; disposed only in onDestroy,
     * after which any add is disposed at once.
     */
    val disposables = CompositeDisposable()
    lateinit var binding: KycFormBinding3
    /**
     * Null until a date is picked or loaded. The local birthday stream in onActivityCreated
     * shadows it.
     */
    var birthday: LocalDate? = null
    val pendingErrors = mutableMapOf<Int, String>()

    /**
     * Keys are the same two-letter codes that CountryCodePicker.selectedCountryNameCode returns.
     * The proof-of-identity check reads the array at the id-type spinner position, so order
     * matters: for "DE", position 1 is IDENTIFICATION and needs both card sides. A code not listed
     * falls back to passport only.
     */
    val identityTypesByCountry = mapOf(
            "AU" to arrayOf(IdentityType.PASSPORT, IdentityType.DRIVER_LICENSE),
            "BD" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "BE" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "BR" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "CA" to arrayOf(IdentityType.PASSPORT, IdentityType.DRIVER_LICENSE),
            "CH" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "CL" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "CN" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "DE" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION, IdentityType.DRIVER_LICENSE),
            "ES" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION, IdentityType.DRIVER_LICENSE),
            "FR" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "GB" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION, IdentityType.DRIVER_LICENSE),
            "GE" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "HK" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "HR" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "HU" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "ID" to arrayOf(IdentityType.PASSPORT),
            "IL" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "IN" to arrayOf(IdentityType.PASSPORT, IdentityType.DRIVER_LICENSE),
            "IT" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION, IdentityType.DRIVER_LICENSE),
            "KR" to arrayOf(IdentityType.PASSPORT),
            "MX" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION, IdentityType.DRIVER_LICENSE),
            "MY" to arrayOf(IdentityType.PASSPORT),
            "NG" to arrayOf(IdentityType.PASSPORT, IdentityType.DRIVER_LICENSE),
            "NL" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION, IdentityType.DRIVER_LICENSE),
            "NO" to arrayOf(IdentityType.PASSPORT, IdentityType.DRIVER_LICENSE),
            "PH" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "PK" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "PT" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "RO" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION, IdentityType.DRIVER_LICENSE),
            "RU" to arrayOf(IdentityType.PASSPORT),
            "SG" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "SI" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "TH" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "TR" to arrayOf(IdentityType.PASSPORT, IdentityType.IDENTIFICATION),
            "TW" to arrayOf(IdentityType.IDENTIFICATION),
            "US" to arrayOf(IdentityType.PASSPORT, IdentityType.DRIVER_LICENSE),
            "VN" to arrayOf(IdentityType.PASSPORT),
            "ZA" to arrayOf(IdentityType.PASSPORT, IdentityType.DRIVER_LICENSE),
            "UNKNOWN" to arrayOf(IdentityType.PASSPORT)
    )

    /**
     * Glide.with(this) ties the request to this fragment's lifecycle. The image URL is the API
     * base plus kyc/pictures/ and the guid.
     */
    fun loadKycPicture(view: ImageView, guid: String): ViewTarget<ImageView, Drawable> {
        return Glide.with(this)
                .load("${ApiService.apiUrl}kyc/pictures/$guid")
                .into(view)
    }

    /**
     * The extension comes from the name's URL form and maps to a MIME type, so "scan.png" gives
     * "image/png". A name with no extension or an unknown one falls back to "image/jpg".
     */
    fun getMimeType(fileName: String): String {
        val ext = MimeTypeMap.getFileExtensionFromUrl(fileName)
        val mimeType = if (ext != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) else null
        return mimeType ?: "image/jpg"
    }

    // Turns the form into a read-only view of the submitted data
    fun lockKycFields() {
        // Every view referenced by kyc_group_text is disabled and restyled by its type. Views of
        // any other type are only disabled.
        requireView().findViewById<Group>(R.id.kyc_group_text).referencedIds.forEach {
            val view = requireView().findViewById<View>(it)
            RxView.enabled(view).accept(false)
            when (view) {
                is TextInputLayout -> view.editText?.styleEditText()
                is EditText -> view.styleEditText()
                is CountryCodePicker -> view.setupCountryPicker()
                is MaterialSpinner -> {
                    view.setDisabledColor(ContextCompat.getColor(requireActivity(), R.color.cobinGreen))
                    (view.adapter as? StringListAdapter)?.apply {
                        setLightText(false)
                    }
                }
                else -> {}
            }
        }
        // The separator views in kyc_group_line keep their place in the layout but are drawn with
        // transparent text color.
        requireView().findViewById<Group>(R.id.kyc_group_line).referencedIds.forEach {
            requireView().findViewById<TextView>(it).setTextColorRes(android.R.color.transparent)
        }
        // Hiding the Group hides every view it references.
        requireView().findViewById<Group>(R.id.kyc_group_gone).apply {
            visibility = View.GONE
        }
    }

    private fun inlineUploadClick(button: Button, view: ImageView): Disposable {
        // debounce waits 200 ms after the last tap, so a burst of taps opens one action. The
        // button and its image view travel together to ViewPairConsumer.
        return RxView.clicks(button).debounce(200L, TimeUnit.MILLISECONDS)
                .subscribe(ViewPairConsumer(this, button, view), requireActivity()::simpleHandleApiError)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Asks for the level-2 form, the same level shown in the title set in onResume. The flow
        // layout shows mode 0 while loading, 3 on an error and 1 once the form is bound.
        disposables.add(requireActivity().getAccountRepository()
                .getTierTwo(2)
                .doOnSubscribe { view?.findViewById<FlowLayout>(R.id.kyc_flow_layout)?.setMode(0) }
                .filter(TierTwoResultFilter(this))
                .doOnNext(KycFormBinder(this))
                .doOnError { view?.findViewById<FlowLayout>(R.id.kyc_flow_layout)?.setMode(3) }
                .subscribe({ view?.findViewById<FlowLayout>(R.id.kyc_flow_layout)?.setMode(1) }, requireActivity()::simpleHandleApiError))

        // Lists every IdentityType in declaration order. The selected position is later used as an
        // index into identityTypesByCountry.
        requireView().findViewById<MaterialSpinner>(R.id.kyc_id_type).adapter = StringListAdapter(requireActivity(), IdentityType.values().map { requireActivity().getString(it.displayText) })

        // publish() holds back emissions until connect() at the end of this method. This lets
        // KycSelectionConsumer and the validity stream both see the first selection.
        val idTypeObservable = RxAdapterView.itemSelections(requireView().findViewById<MaterialSpinner>(R.id.kyc_id_type)).publish()
        idTypeObservable.subscribe(KycSelectionConsumer(2, this))

        requireView().findViewById<EditText>(R.id.kyc_birthday).apply {
            // debounce emits on RxJava's computation scheduler, so observeOn moves the picker back
            // to the main thread before DatePickerOpener runs.
            RxView.clicks(this).debounce(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DatePickerOpener(this, this@ProofOfIdentityFragment))
        }

        // Both spinners share the same StateCitizenship list, so a position means the same state
        // in either one.
        requireView().findViewById<MaterialSpinner>(R.id.kyc_state_citizenship).adapter = StringListAdapter(requireActivity(), StateCitizenship.values().map { it.displayText })
        requireView().findViewById<MaterialSpinner>(R.id.kyc_state).adapter = StringListAdapter(requireActivity(), StateCitizenship.values().map { it.displayText })

        // State pickers apply to the US only
        RxView.visibility(requireView().findViewById<MaterialSpinner>(R.id.kyc_state_citizenship)).accept(requireView().findViewById<CountryCodePicker>(R.id.kyc_nationality_picker).selectedCountryNameCode == "US")
        // RxView.visibility sets GONE for false. The state check in isBasicInfoValid reads
        // isShown, so this visibility also decides whether a state is required.
        RxView.visibility(requireView().findViewById<MaterialSpinner>(R.id.kyc_state)).accept(requireView().findViewById<CountryCodePicker>(R.id.kyc_residence_picker).selectedCountryNameCode == "US")

        requireView().findViewById<CountryCodePicker>(R.id.kyc_nationality_picker).apply {
            setOnCountryChangeListener(CountryChangeListener(0, this, this@ProofOfIdentityFragment))
            // Re-applies the currently selected country once the listener is attached. The
            // residence picker below gets no such call.
            setCountryForNameCode(selectedCountryNameCode)
        }

        requireView().findViewById<CountryCodePicker>(R.id.kyc_residence_picker).also {
            it.setOnCountryChangeListener(CountryChangeListener(1, it, this@ProofOfIdentityFragment))
        }

        // The non-null assertion throws if the layout gives this input layout no EditText.
        val firstName = RxTextView.textChanges(requireView().findViewById<CustomTextInputLayout>(R.id.kyc_first_name).editText!!)
        val lastName = RxTextView.textChanges(requireView().findViewById<CustomTextInputLayout>(R.id.kyc_last_name).editText!!)
        val birthday = RxTextView.textChanges(requireView().findViewById<EditText>(R.id.kyc_birthday))

        val nationalityStateObservable = RxAdapterView.itemSelections(requireView().findViewById<MaterialSpinner>(R.id.kyc_state_citizenship)).publish()
        val residenceStateObservable = RxAdapterView.itemSelections(requireView().findViewById<MaterialSpinner>(R.id.kyc_state)).publish()

        nationalityStateObservable.subscribe(KycSelectionConsumer(0, this))
        residenceStateObservable.subscribe(KycSelectionConsumer(1, this))

        // Only the fact that these emit matters, since their values are ignored. Each picker
        // layout change re-runs the basic-info check, which reads spinner visibility live.
        val citizenship = RxView.layoutChangeEvents(requireView().findViewById<CountryCodePicker>(R.id.kyc_nationality_picker))
        val residence = RxView.layoutChangeEvents(requireView().findViewById<CountryCodePicker>(R.id.kyc_residence_picker))

        // combineLatest emits nothing until all seven sources have emitted once. So basic-info
        // validity stays unknown until both pickers have laid out and both state spinners are
        // connected.
        // A state is needed only where its spinner is shown (US); the hint row is position -1.
        val isBasicInfoValid = Observable.combineLatest(firstName, lastName, birthday, nationalityStateObservable, residenceStateObservable, citizenship, residence,
                Function7<CharSequence, CharSequence, CharSequence, Int, Int, ViewLayoutChangeEvent, ViewLayoutChangeEvent, Boolean> { first, last, date, nationalityState, residenceState, _, _ ->
                    first.isNotBlank() && last.isNotBlank() && date.isNotEmpty() &&
                            (!requireView().findViewById<MaterialSpinner>(R.id.kyc_state_citizenship).isShown || nationalityState >= 0) &&
                            (!requireView().findViewById<MaterialSpinner>(R.id.kyc_state).isShown || residenceState >= 0)
                })

        val idNumber = RxTextView.textChanges(requireView().findViewById<CustomTextInputLayout>(R.id.kyc_id_number).editText!!)

        // Country selections arrive through the EventBus and not from the pickers directly. This
        // subscription is the one kept in disposables.
        disposables.add(EventBus.observeEvent(MessageEvent::class.java).filter(CountrySelectionEventFilter(this)).subscribe(CountrySelectionEventConsumer(this)))

        // Each stream maps every bus event to a Boolean for one upload slot, numbered 2, 1 and 0
        // here and 3 for the selfie. Each must emit once before combineLatest can produce a
        // result.
        val passportCoverObservable = EventBus.observeEvent(MessageEvent::class.java).map(UploadEventFilter(2, this))
        val idCardFrontSideObservable = EventBus.observeEvent(MessageEvent::class.java).map(UploadEventFilter(1, this))
        val idCardBackSideObservable = EventBus.observeEvent(MessageEvent::class.java).map(UploadEventFilter(0, this))

        // Each upload button is paired with the image view that shows its picture.
        inlineUploadClick(requireView().findViewById(R.id.kyc_passport_cover_upload), requireView().findViewById(R.id.kyc_passport_cover_photo))
        inlineUploadClick(requireView().findViewById(R.id.kyc_id_card_front_side_upload), requireView().findViewById(R.id.kyc_id_card_front_side_photo))
        inlineUploadClick(requireView().findViewById(R.id.kyc_id_card_back_side_upload), requireView().findViewById(R.id.kyc_id_card_back_side_photo))
        inlineUploadClick(requireView().findViewById(R.id.kyc_selfie_photo_upload), requireView().findViewById(R.id.kyc_selfie_photo))

        // A passport needs the cover and the front side; other types need both sides.
        val proofOfIdentityValid = Observable.combineLatest(idTypeObservable, idNumber, passportCoverObservable, idCardFrontSideObservable, idCardBackSideObservable,
                Function5<Int, CharSequence, Boolean, Boolean, Boolean, Boolean> { idType, number, cover, front, back ->
                    val types = identityTypesByCountry[requireView().findViewById<CountryCodePicker>(R.id.kyc_nationality_picker).selectedCountryNameCode] ?: arrayOf(IdentityType.PASSPORT)
                    // The if-expression binds as the right operand of &&. A position outside the
                    // country's array, including the hint at -1, gives null and so asks for front
                    // and back.
                    number.isNotBlank() && if (types.getOrNull(idType) == IdentityType.PASSPORT) cover && front else front && back
                })
        val selfiePhotoObservable = EventBus.observeEvent(MessageEvent::class.java).map(UploadEventFilter(3, this))

        // The result still has to pass both KycValidityFilter stages before KycValidityConsumer
        // receives it.
        disposables.add(Observable.combineLatest(isBasicInfoValid, proofOfIdentityValid, selfiePhotoObservable,
                Function3<Boolean, Boolean, Boolean, Boolean> { basicInfo, identity, selfie -> basicInfo && identity && selfie })
                .filter(KycValidityFilter(0, this))
                .filter(KycValidityFilter(1, this))
                .withLoading(true)
                .subscribe(KycValidityConsumer(this), requireActivity()::simpleHandleApiError)
        )

        requireView().findViewById<Button>(R.id.kyc_save).let {
            // Uses the same 200 ms argument as the other click streams.
            // The form is saved, not submitted; the button gets its label back either way, an HTTP
            // error shows its code in a toast, and a successful save locks the form.
            RxView.clicks(it).throttleFirst(200L, TimeUnit.MILLISECONDS).withLoading(true)
                    .doOnNext(SubmitButtonSpinner(it))
                    .flatMap { _ ->
                        requireActivity().getAccountRepository()
                                .submitTierTwo(KycTierTwoSubmit(KycAction.SAVE, kycForm))
                                .doOnError { e ->
                                    val response = if (e is HttpException) e.parseErrorResponse() else null
                                    if (response != null) {
                                        if (response.error.errorCode == ErrorCode.INVALID_PAYLOAD) {
                                            Toast.makeText(requireActivity(), R.string.exchange_withdrawal_address_list_invalid_payload, Toast.LENGTH_SHORT).show()
                                        } else {
                                            Toast.makeText(requireActivity(), response.error.errorCode.toString(), Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }
                                .doFinally {
                                    // doFinally runs on success, error or disposal, so the button
                                    // is enabled again, its compound drawables removed and its
                                    // Save label restored in every case.
                                    RxView.enabled(it).accept(true)
                                    it.setCompoundDrawables(null, null, null, null)
                                    it.setText(R.string.exchange_kyc_save)
                                }
                    }
                    .retry()
                    .subscribe({ lockKycFields() }, requireActivity()::simpleHandleApiError)
        }

        // Connecting after every subscriber above is attached makes sure none of them misses the
        // first selection event.
        nationalityStateObservable.connect()
        residenceStateObservable.connect()
        idTypeObservable.connect()

        // Posted only after every bus subscription in this method is in place.
        EventBus.postEvent(MessageEvent(1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_proof_of_identity, container, false)
        return binding.root
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // The subscriptions of onActivityCreated are made again with the next view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The level number is passed as the string "2" into the title format. It matches the level
        // requested from getTierTwo.
        requireActivity().setTitle(getString(R.string.exchange_kyc_level_mobile, "2"))
    }
}
