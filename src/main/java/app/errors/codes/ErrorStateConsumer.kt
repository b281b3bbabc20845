/*
 * Turns a failed request into an error screen on the trade form view model. It picks a layout for
 * errorLayout, then puts sizeOption into the error state. The login check runs first, so a
 * logged-out user gets the login prompt whatever the error was.
 */
package app.errors.codes

import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import app.common.parseErrorResponse
import com.kennyc.view.MultiStateView
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class ErrorStateConsumer(private val viewModel: TradeFormViewModel): Consumer<Throwable> {

    override fun accept(e: Throwable) {

        if (!viewModel.isBalanceVisible.get()) {
            viewModel.errorLayout.postValue(R.layout.view_login_require)
        } else {
            when (e) {
                is HttpException -> {
                    // An unparsable error body leaves the current error layout in place.
                    e.parseErrorResponse()?.let { response ->
                        response.error.errorCode?.let { errorCode ->
                            when (errorCode) {
                                // Only this code gets the scope layout; any other code, or a body
                                // with no code, gets the generic error layout.
                                ErrorCode.UNAUTHORIZED_SCOPE ->
                                    viewModel.errorLayout.postValue(R.layout.view_unauthorized_scope)
                                else ->
                                    viewModel.errorLayout.postValue(R.layout.view_error)
                            }
                        } ?: viewModel.errorLayout.postValue(R.layout.view_error)
                    }
                }
                else -> viewModel.errorLayout.postValue(R.layout.view_error)
            }
        }
        // Runs on every path, the unparsable-body one included, so the view enters its error state
        // even when the layout is unchanged.
        viewModel.sizeOption.postValue(MultiStateView.VIEW_STATE_ERROR)
    }
}
