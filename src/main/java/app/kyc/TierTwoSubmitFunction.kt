/*
 * Builds a SAVE request from the fragment's current state and sends it through the user
 * repository, ignoring the triggering value.
 */
package app.kyc

import app.common.getUserRepository
import com.beldarex.exchange.R
import com.beldarex.model.KycAction
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierTwoSubmit
import com.beldarex.model.MessageCode
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Save the source of funds and proof of residence details
 */
class TierTwoSubmitFunction(private val viewModel: KycLevelThreeFragment) :
    Function<Any, Observable<MessageCode>> {
  override fun apply(t: Any): Observable<MessageCode> {
    val value = viewModel.binding.sourceAndUseOfFunds.value
    // The stored photo for the proof of residence view is cast to String?; a missing one gives
    // null, and a stored value of another type throws.
    val photo = viewModel.photos.get(R.id.kyc_proof_of_residence_photo) as String?
    val residenceInfo = KycForm.ResidenceInformation(viewModel.binding.residenceInfo.value)
    // The seven leading positional fields are null, so this form carries only source and use of
    // funds, the residence photo and the residence information. The result passes through a with
    // FunctionConsumer3 around the handler, then with RunnableInvoker around submitAction.
    val form = KycForm(null, null, null, null, null, null, null,
        sourceAndUseOfFunds = value,
        proofOfResidencePhoto = photo,
        proofOfResidence = residenceInfo)

    return viewModel.requireActivity().getUserRepository().submitKyc(
        KycTierTwoSubmit(KycAction.SAVE, form))
        .a(FunctionConsumer3(viewModel.handler))
        .a(RunnableInvoker(viewModel.submitAction))
  }
}
