/*
 * Sets up the KYC level screen of the given fragment when a KycTiers value arrives, choosing
 * behaviour by tier-two status. For statuses still open to editing, it wires progress text, the
 * confirmation checkbox and submission through helper objects built with this consumer, and adds
 * buttons that open each step screen. For verified or queued statuses, it shows a finished, locked
 * form whose buttons open the same step screens for review.
 */
package app.kyc

import androidx.appcompat.app.AppCompatActivity
import app.common.replaceFragment
import app.common.setButtonText
import app.common.simpleHandleApiError
import app.common.withLoading
import com.beldarex.exchange.R
import com.beldarex.model.KycTierStatus
import com.beldarex.model.KycTiers
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_kyc_level.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import java.util.concurrent.TimeUnit

/**
 * accept reads the fragment's views directly, so it should run only after the fragment's view
 * exists.
 */
class KycTierConsumer constructor(
    val fragment: KycLevelFragment
) : Consumer<KycTiers> {
  override fun accept(t: KycTiers) {
    // A status outside both branches configures nothing.
    when (t.tierTwoStatus) {
      // For these statuses, submit taps are throttled to the first tap in each 200 ms window, show
      // loading, and run the submission chain; retry() resubscribes after an error, so a failed
      // attempt doesn't end the click listener.
      KycTierStatus.NOT_AVAILABLE, KycTierStatus.SAVED, KycTierStatus.REJECTED -> {
        fragment.kyc_progressbar_bottom.setOnProgressChangedListener(ProgressTextListener(this))
        // RxBinding's checkedChanges also emits the checkbox's current state on subscribe, so the
        // filter and consumer see the initial value.
        RxCompoundButton.checkedChanges(fragment.kyc_confirm_correct_checkbox)
            .filter(SubmitVisiblePredicate(this))
            .subscribe(SubmitEnabledConsumer(this))

        // Each step button replaces the container content with its step fragment under its own
        // tag; the safe cast makes the tap do nothing if the host isn't an AppCompatActivity.
        fragment.kyc_identity_button.onClick {
          (fragment.requireActivity() as? AppCompatActivity)?.let {
            activity -> activity.replaceFragment(ProofOfIdentityFragment(), R.id.container,
                "KycIdentity")
          }
        }

        fragment.kyc_sms_verification_button.onClick {
          (fragment.requireActivity() as? AppCompatActivity)?.let {
            activity -> activity.replaceFragment(PhoneVerificationFragment(), R.id.container, "KycSmsVerify")
          }
        }

        fragment.kyc_fatca_button.onClick {
          (fragment.requireActivity() as? AppCompatActivity)?.let {
            activity -> activity.replaceFragment(KycFatcaFragment(), R.id.container,
                "KycFatca")
          }
        }

        // Add a submit listener
        RxView.clicks(fragment.kyc_submit).throttleFirst(200L, TimeUnit.MILLISECONDS).withLoading(true)
            .doOnNext(SubmitLoadingConsumer(this))
            .flatMap(KycSubmitChain<Any, Any>(this))
            .retry()
            .subscribe(SubmitSuccessConsumer(this),
                fragment.requireActivity()::simpleHandleApiError)
      }

      KycTierStatus.VERIFIED,
      KycTierStatus.QUEUED,
      KycTierStatus.QUEUED_IN_COMMITTEE -> {
        // Both progress bars read full, and the checkbox is ticked but disabled and submit is
        // disabled, so nothing can be resubmitted.
        fragment.kyc_progressbar_top.progress = 100F
        fragment.kyc_progressbar_bottom.progress = 100F
        fragment.kyc_progressbar_top_text.text = "100%"
        fragment.kyc_progressbar_bottom_text.text = "100%"
        fragment.kyc_confirm_correct_checkbox.isChecked = true
        fragment.kyc_confirm_correct_checkbox.isEnabled = false
        fragment.kyc_submit.isEnabled = false
        // Only the labels change to the review text; the handlers below open the same screens as
        // the editable branch.
        setOf(fragment.kyc_identity_button,
            fragment.kyc_sms_verification_button,
            fragment.kyc_fatca_button).forEach {
          v -> v.setButtonText(R.string.exchange_kyc_review_button)
        }

        fragment.kyc_identity_button.onClick {
          (fragment.requireActivity() as? AppCompatActivity)?.let {
            activity -> activity.replaceFragment(ProofOfIdentityFragment(), R.id.container,
                "KycIdentity")
          }
        }

        fragment.kyc_sms_verification_button.onClick {
          (fragment.requireActivity() as? AppCompatActivity)?.let {
            activity -> activity.replaceFragment(PhoneVerificationFragment(), R.id.container, "KycSmsVerify")
          }
        }

        fragment.kyc_fatca_button.onClick {
          (fragment.requireActivity() as? AppCompatActivity)?.let {
            activity -> activity.replaceFragment(KycFatcaFragment(), R.id.container,
                "KycFatca")
          }
        }
      }
    }
  }
}
