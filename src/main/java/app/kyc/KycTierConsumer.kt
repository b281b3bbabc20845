package app.kyc

import androidx.appcompat.app.AppCompatActivity
import app.common.replaceFragment
import app.common.setButtonText
import app.common.simpleHandleApiError
import com.beldarex.exchange.R
import com.beldarex.model.KycTierStatus
import com.beldarex.model.KycTiers
import kotlinx.android.synthetic.main.fragment_kyc_level.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import java.util.concurrent.TimeUnit

/**
 * Applies the tier-two status to the fragment's views. Any status not listed in either branch
 * leaves the views unchanged.
 */
class KycTierConsumer constructor(
    val fragment: KycLevelFragment
) : i.c.d.e_2<KycTiers> {
  override fun accept(t: KycTiers) {
    when (t.tierTwoStatus) {
      KycTierStatus.NONE, KycTierStatus.FAILED, KycTierStatus.REJECTED -> {
        fragment.kyc_progressbar_bottom.setOnProgressChangedListener(ProgressTextListener(this))
        d.s.b.c.g_2.a(fragment.kyc_confirm_correct_checkbox)
            .a(SubmitVisiblePredicate(this))
            .d(SubmitEnabledConsumer(this))

        // Both branches wire the same three destinations and tags, so a step always opens the same
        // screen whatever the status.
        fragment.kyc_identity_button.onClick {
          (fragment.requireActivity() as? AppCompatActivity)?.let {
            activity -> activity.replaceFragment(ProofOfIdentityFragment(), R.id.container,
                "KycIdentity")
          }
        }

        fragment.kyc_sms_verification_button.onClick {
          (fragment.requireActivity() as? AppCompatActivity)?.let {
            activity -> activity.replaceFragment(KycTierTwoView(), R.id.container, "KycSmsVerify")
          }
        }

        fragment.kyc_fatca_button.onClick {
          (fragment.requireActivity() as? AppCompatActivity)?.let {
            activity -> activity.replaceFragment(KycFatcaFragment(), R.id.container,
                "KycFatca")
          }
        }

        // Add a submit listener
        s.a_2.a(true, d.s.b.b.d_2.a(fragment.kyc_submit).c(200L, TimeUnit.MILLISECONDS))
            .b(KycSubmitChain(this))
            .a(SubmitLoadingConsumer(this), false, Int.MAX_VALUE)
            .d()
            .a(SubmitSuccessConsumer(this),
                fragment.requireActivity()::simpleHandleApiError)
      }

      KycTierStatus.PENDING,
      KycTierStatus.PASSED,
      KycTierStatus.FAILED_AT_JUMIO -> {
        // Once a status here is reached, progress is pinned at 100%, the checkbox is locked
        // checked and submit is disabled, so the form cannot be sent again.
        fragment.kyc_progressbar_top.progress = 100F
        fragment.kyc_progressbar_bottom.progress = 100F
        fragment.kyc_progressbar_top_text.text = "100%"
        fragment.kyc_progressbar_bottom_text.text = "100%"
        fragment.kyc_confirm_correct_checkbox.isChecked = true
        fragment.kyc_confirm_correct_checkbox.isEnabled = false
        fragment.kyc_submit.isEnabled = false
        // All three step buttons switch to the review label. They still open their screens below,
        // so earlier answers stay viewable.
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
            activity -> activity.replaceFragment(KycTierTwoView(), R.id.container, "KycSmsVerify")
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
