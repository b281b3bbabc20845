/*
 * Turns a failed fee request into an ErrorCode. An HTTP error uses the code parsed from its body,
 * which may be null, and anything else becomes UNEXPECTED_ERROR.
 */
package app.enummap.withdraw

import com.beldarex.model.ErrorCode
import app.common.parseErrorResponse
import retrofit2.HttpException

class WithdrawalFeeErrorConsumer(private val viewModel: WithdrawViewModel) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(e: Throwable) {
        if (e is HttpException) {
            viewModel.error.value = e.parseErrorResponse()?.error?.errorCode
        } else {
            viewModel.error.value = ErrorCode.UNEXPECTED_ERROR
        }
    }
}
