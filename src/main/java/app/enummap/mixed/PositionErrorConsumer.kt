/*
 * Turns a failed positions load into an error layout choice and then posts loadingState 1 in every
 * case. Logged-out users get the login layout whatever the error; otherwise an HTTP error whose
 * parsed body has UNAUTHORIZED_SCOPE gets the unauthorized layout, and everything else, including
 * an unparsable body or a non-HTTP error, gets the generic error layout.
 */
package app.enummap.mixed

import app.common.parseErrorResponse
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class PositionErrorConsumer(private val viewModel: OpenOrdersViewModel):Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (!viewModel.loggedIn.get()) {
            viewModel.errorLayoutId.postValue(R.layout.view_login_require)
        } else {
            when (t) {
                is HttpException -> t.parseErrorResponse()?.let { errorResponse ->
                    when (errorResponse.error.errorCode) {

                        ErrorCode.UNAUTHORIZED_SCOPE -> {

                            viewModel.errorLayoutId.postValue(R.layout.view_unauthorized_scope)


                        }

                        else -> {

                            viewModel.errorLayoutId.postValue(R.layout.view_error)
                        }

                    }


                } ?: viewModel.errorLayoutId.postValue(R.layout.view_error)
                else -> viewModel.errorLayoutId.postValue(R.layout.view_error)

            }
        }

        viewModel.loadingState.postValue(1)
    }
}
