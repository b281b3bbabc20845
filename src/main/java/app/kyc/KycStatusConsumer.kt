/*
 * Updates the KYC level screen from a tier-two result. It adopts the received form, derives three
 * completion flags from it and shows each section's status text by its flag. For the editable
 * statuses it also rebuilds the top progress bar from the same flags.
 */
package app.kyc

import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.beldarex.exchange.R
import com.beldarex.model.KycTierStatus
import com.beldarex.model.TierTwo
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer

class KycStatusConsumer(
        private val fragment: KycLevelFragment
) : Consumer<Any> {
    override fun accept(t: Any) = with(t as TierTwo.Result) {
        form?.let { fragment.kycForm = it }
        val displayNameCompleted = fragment.kycForm.basicInformation?.firstName.isNullOrEmpty().not()
        val idNumberCompleted = fragment.kycForm.proofOfIdentity?.identityNumber.isNullOrEmpty().not()
        // All three document file ids must be non-empty, so a missing back side or selfie leaves
        // the passport step incomplete.
        val idImgCompleted = fragment.kycForm.proofOfIdentityFrontFileId.isNullOrEmpty().not() &&
                fragment.kycForm.proofOfIdentityBackFileId.isNullOrEmpty().not() &&
                fragment.kycForm.selfieWithPhotoIdentificationFileId.isNullOrEmpty().not()
        val passportCompleted = displayNameCompleted && idNumberCompleted && idImgCompleted
        // A null phoneNumberVerified counts as not verified; fatca only has to be present,
        // whatever its value.
        val smsCompleted = fragment.kycForm.phoneNumberVerified == true
        val fatcaCompleted = fragment.kycForm.fatca != null

        // RxView.visibility sets GONE for false and VISIBLE for true.
        RxView.visibility(fragment.requireView()
                .findViewById<TextView>(R.id.kyc_passport_upload_status))
                .accept(passportCompleted)

        RxView.visibility(fragment.requireView()
                .findViewById<TextView>(R.id.kyc_sms_verification_status))
                .accept(smsCompleted)

        RxView.visibility(fragment.requireView()
                .findViewById<TextView>(R.id.kyc_fatca_status))
                .accept(fatcaCompleted)

        // Only the statuses that leave the form editable redraw the bar; every other status leaves
        // its progress unchanged.
        when (status) {
            KycTierStatus.NOT_AVAILABLE,
            KycTierStatus.SAVED,
            KycTierStatus.REJECTED -> {
                with(fragment.requireView()) {
                    findViewById<RoundCornerProgressBar>(R.id.kyc_progressbar_top)
                          .progress = 0f
                    // The bar starts at 0 and gains 33 per completed step: one step gives 33, all
                    // three give 99.
                    listOf(passportCompleted, smsCompleted, fatcaCompleted)
                          .filter { it }
                          .forEach {
                              findViewById<RoundCornerProgressBar>(R.id.kyc_progressbar_top)
                                    .apply { progress += 33f}
                          }
                }
            }
            else -> {
            }
        }

    }
}
