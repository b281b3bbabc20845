/*
 * Runs the third KYC level screen, where the user picks a proof-of-residence photo and submits the
 * form held by TireThreeViewModel. A click on the upload button goes to PhotoPickerHelper, and a
 * later MessageEvent for the residence photo copies that photo's entry in uploadedFileNames into
 * viewModel.kycForm. A submit click shows a spinner, runs viewModel.submit and then reloadTier,
 * and restores the button. LiveData from the view model drive the flow layout mode, error handling
 * and going back. Rx subscriptions are kept in disposables, which is cleared when the view goes
 * and disposed when the fragment goes.
 */
package app.kyc

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.main.EventBus
import app.main.MessageEvent
import app.common.parseErrorResponse
import app.common.showErrorResponse
import app.common.simpleHandleApiError
import app.common.withLoading
import app.databinding.KycFormBinding2
import com.beltaief.flowlayout.FlowLayout
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import org.jetbrains.anko.toast
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class KycLevelThreeFragment : Fragment() {
    private val disposables = CompositeDisposable()
    /**
     * Keyed by image view id and read by the MessageEvent subscription; this class never writes to
     * it.
     */
    val uploadedFileNames = mutableMapOf<Int, String>()
    private lateinit var binding: KycFormBinding2
    private val viewModelFactory by lazy { TireThreeViewModelProvider() }
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[TireThreeViewModel::class.java] }

    /**
     * This runs after onViewCreated, so requireView and viewLifecycleOwner are ready here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.submitEvent.observe(viewLifecycleOwner, Observer {
            createSubmitAction().invoke()
        })
        viewModel.navigateEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().onBackPressed()
        })
        // Events that arrive while the fragment is hidden are dropped, and only the residence
        // photo id is acted on.
        EventBus.observeEvent(MessageEvent::class.java)
                .filter { isVisible }
                .subscribe {
                    if (it.viewId == R.id.kyc_proof_of_residence_photo) {
                        viewModel.kycForm.proofOfResidenceFileId = uploadedFileNames[R.id.kyc_proof_of_residence_photo]
                    }
                }
                .addTo(disposables)

        val uploadButton = requireView().findViewById<Button>(R.id.kyc_proof_of_residence_upload)
        val proofOfResidencePhoto = requireView().findViewById<ImageView>(R.id.kyc_proof_of_residence_photo)
        // An extension lambda bound to a view; debounce makes a burst of taps open the picker only
        // once, 200 ms after the last tap.
        val bindUpload: View.() -> Disposable = {
            RxView.clicks(this)
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .subscribe({
                        PhotoPickerHelper.requestPhotoPermissions(this@KycLevelThreeFragment, Pair(this, proofOfResidencePhoto))
                    }, requireActivity()::simpleHandleApiError)
        }
        uploadButton.bindUpload().addTo(disposables)

        // The LiveData value goes straight to FlowLayout.setMode, and nothing happens when the
        // view is gone.
        viewModel.flowMode.observe(viewLifecycleOwner, Observer { mode ->
            view?.findViewById<FlowLayout>(R.id.kyc_flow_layout)?.setMode(mode)
        })
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer {
            createErrorHandler().invoke(it)
        })

        // throttleFirst passes the first click and drops any others within the next 200 ms.
        val submitClicks = RxView.clicks(requireView().findViewById<Button>(R.id.kyc_submit))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
        submitClicks.withLoading(true)
                .doOnNext {
                    // Disables the button and shows the spinner before the request starts.
                    SubmitButtonSpinner(requireView().findViewById<Button>(R.id.kyc_submit)).accept(it)
                }
                .flatMap { viewModel.submit() }
                .flatMap { viewModel.reloadTier().doOnError { requireActivity().simpleHandleApiError(it) } }
                .doOnError {
                    // Submit errors are shown through errorEvent; the button gets its label back
                    // and is enabled again while the form is editable.
                    createSubmitAction().invoke()
                    requireView().findViewById<Button>(R.id.kyc_submit).isEnabled = viewModel.isEditable.get()
                }
                .retry()
                .subscribe({
                    // retry() resubscribes after every error, so a failed submit or reload keeps
                    // the chain alive for the next click; on success the label is restored.
                    createSubmitAction().invoke()
                }, requireActivity()::simpleHandleApiError)
                .addTo(disposables)
    }

    // Falls back to "image/jpg" when the extension or its MIME type is unknown
    fun getMimeType(url: String): String {
        var type: String? = null
        // For "docs/photo.png" the extension is "png" and the type is "image/png".
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type ?: "image/jpg"
    }

    /**
     * Each call undoes SubmitButtonSpinner's look by removing the spinner drawable and setting the
     * submit label back.
     */
    private fun createSubmitAction(): () -> Unit = {
        requireView().findViewById<Button>(R.id.kyc_submit).apply {
            setCompoundDrawables(null, null, null, null)
        }
        requireView().findViewById<Button>(R.id.kyc_submit).apply {
            this.text = getString(R.string.exchange_kyc_submit)
        }
    }

    /**
     * Makes the form editable again, then shows only an HttpException whose body parses: a toast
     * for INVALID_KYC_FORM, or the server response for any other code.
     */
    private fun createErrorHandler(): (Throwable) -> Unit = {
        viewModel.isEditable.set(true)

        if (it is HttpException) {
            val errorResponse = it.parseErrorResponse()
            if (errorResponse != null) {
                when (errorResponse.error.errorCode) {
                    ErrorCode.INVALID_KYC_FORM ->
                        requireActivity().toast(R.string.exchange_alerts_failed_kyc_form)
                    else -> requireActivity().showErrorResponse(errorResponse)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_kyc_level_3,container,false)
        // The layout binds to the view model and follows the view lifecycle, so its LiveData
        // updates stop when the view goes.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        // dispose also rejects anything added later, unlike the clear in onDestroyView, which lets
        // a recreated view subscribe again.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().title = getString(R.string.exchange_kyc_level_mobile,"3")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val source = getString(R.string.exchange_kyc_proof_of_residence_description_html)
        // The two-argument Html.fromHtml exists from API 24 (N), so older devices use the
        // one-argument form.
        view.findViewById<TextView>(R.id.kyc_proof_of_residence_description).text =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
    }
}
