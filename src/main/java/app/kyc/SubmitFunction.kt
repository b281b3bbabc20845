/*
 * Ignores the incoming code and sends a SUBMIT request with no form. The result passes through a
 * twice: first with the fragment's handler wrapped in FunctionConsumer3, then with submitAction
 * wrapped in RunnableInvoker.
 */
package app.kyc

import app.common.getUserRepository
import com.beldarex.model.KycAction
import com.beldarex.model.KycTierTwoSubmit
import com.beldarex.model.MessageCode
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Submit form
 */
class SubmitFunction(private val viewModel: KycLevelThreeFragment) :
    Function<MessageCode, Observable<MessageCode>> {
  override fun apply(t: MessageCode): Observable<MessageCode> {
    return viewModel.requireActivity().getUserRepository().submitKyc(
        KycTierTwoSubmit(KycAction.SUBMIT))
        .a(FunctionConsumer3(viewModel.handler))
        .a(RunnableInvoker(viewModel.submitAction))
  }
}
