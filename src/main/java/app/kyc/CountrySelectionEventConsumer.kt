/*
 * Copies a file id from the fragment's pendingErrors map into the matching field of its kycForm,
 * using the view id carried by each MessageEvent as the key. Events with any other view id are
 * ignored.
 */
package app.kyc

import android.view.View
import androidx.constraintlayout.widget.Group
import app.main.MessageEvent
import com.beldarex.exchange.R
import io.reactivex.functions.Consumer

class CountrySelectionEventConsumer(private val viewModel: ProofOfIdentityFragment):Consumer<MessageEvent> {
    override fun accept(it: MessageEvent) {
        val viewId = it.viewId
        when (viewId) {
            R.id.kyc_passport_cover_photo -> viewId.apply {
                viewModel.kycForm.proofOfIdentityFrontFileId = viewModel.pendingErrors[R.id.kyc_passport_cover_photo]
            }
            R.id.kyc_id_card_front_side_photo -> viewId.apply {
                val fileId = viewModel.pendingErrors[R.id.kyc_id_card_front_side_photo]
                // While the passport group is visible, the passport cover already fills the front
                // slot, so the ID card front photo is stored as the back file instead.
                if (viewModel.requireView().findViewById<Group>(R.id.kyc_identity_passport).visibility == View.VISIBLE) {
                    viewModel.kycForm.proofOfIdentityBackFileId = fileId
                } else {
                    viewModel.kycForm.proofOfIdentityFrontFileId = fileId
                }
            }
            R.id.kyc_id_card_back_side_photo -> viewId.apply {
                viewModel.kycForm.proofOfIdentityBackFileId = viewModel.pendingErrors[R.id.kyc_id_card_back_side_photo]
            }
            R.id.kyc_selfie_photo -> viewId.apply {
                viewModel.kycForm.selfieWithPhotoIdentificationFileId = viewModel.pendingErrors[R.id.kyc_selfie_photo]
            }
        }
    }
}
