/*
 * Turns a stream error into the layout the form's error state shows, then sets view state 1. A
 * logged-out user gets the login prompt. An HTTP error whose body carries the unauthorized-scope
 * code gets the scope layout, and every other error gets the generic layout.
 */
package app.funding.form

import app.common.parseErrorResponse
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class FundingFormErrorHandler(val viewModel: FundingFormViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        if (viewModel.isLoggedIn.get()) {
            if (error is HttpException) {
                // If the body can't be parsed into an error response, no layout is posted, yet the
                // state still becomes 1.
                error.parseErrorResponse()?.also {
                    when (it.error.errorCode) {
                        ErrorCode.UNAUTHORIZED_SCOPE -> {
                            viewModel.layoutId.postValue(R.layout.view_unauthorized_scope)
                        }
                        else -> {
                            viewModel.layoutId.postValue(R.layout.view_error)
                        }
                    }
                }
            } else {
                viewModel.layoutId.postValue(R.layout.view_error)
            }
        } else {
            viewModel.layoutId.postValue(R.layout.view_login_require)
        }

        // postValue allows this handler to run off the main thread.
        viewModel.viewState.postValue(1)
    }
}
