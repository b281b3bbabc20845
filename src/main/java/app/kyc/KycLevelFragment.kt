/*
 * Shows the level-2 KYC screen: it inflates the layout, hides three status labels, then subscribes
 * to two account-repository streams whose handlers each take this fragment and fill its views.
 * Errors from either stream go to the activity's simpleHandleApiError through FunctionConsumer.
 * Both subscriptions are held in one CompositeDisposable that is cleared in onDestroy. The top
 * progress bar's listener is attached in onViewCreated. That callback runs before
 * onActivityCreated, so the listener is already in place when the streams start.
 */
package app.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.beldarex.exchange.R
import com.beldarex.model.KycForm
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.common.getAccountRepository
import app.common.simpleHandleApiError

class KycLevelFragment : Fragment() {
    var kycForm = KycForm()
    private val disposables = CompositeDisposable()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // RxView.visibility uses GONE for false by default, so these labels take no space until
        // they are made visible.
        RxView.visibility(requireView().findViewById<TextView>(R.id.kyc_passport_upload_status)).accept(false)
        RxView.visibility(requireView().findViewById<TextView>(R.id.kyc_sms_verification_status)).accept(false)
        RxView.visibility(requireView().findViewById<TextView>(R.id.kyc_fatca_status)).accept(false)


        // The doOn hooks run before the subscriber sees the same event. Subscribing resets the
        // flow layout. Errors and completion switch its mode. Errors
        // then reach simpleHandleApiError.
        requireActivity().getAccountRepository().getTierTwo(2)
                .filter(TierTwoResultFilter(this))
                .doOnSubscribe(FlowLayoutResetConsumer(this))
                .doOnError(FlowLayoutErrorModeConsumer(this))
                .doOnComplete(FlowLayoutModeOneAction(this))
                .subscribe(KycStatusConsumer(this), FunctionConsumer(requireActivity()::simpleHandleApiError))
                .addTo(disposables)

        // Only summary items that TierVisiblePredicate accepts reach KycTierConsumer.
        requireActivity().getAccountRepository().getTiersSummary()
                .filter(TierVisiblePredicate(this))
                .subscribe(KycTierConsumer(this), FunctionConsumer(requireActivity()::simpleHandleApiError)).addTo(disposables)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_kyc_level, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes both subscriptions and leaves the container usable for later additions.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title comes back each time the fragment returns to the
        // foreground; the level goes in as the string "2", while the heading below formats the Int
        // 2.
        requireActivity().title = getString(R.string.exchange_kyc_level_mobile, "2")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.kyc_title).text = getString(R.string.exchange_kyc_title, 2)
        requireView().findViewById<RoundCornerProgressBar>(R.id.kyc_progressbar_top).setOnProgressChangedListener(KycProgressListener(this))
    }
}
