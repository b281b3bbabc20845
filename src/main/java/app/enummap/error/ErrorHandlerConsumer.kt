/*
 * Turns a failed load into an error screen: it picks an error layout for the view model, then
 * always switches the view state to 1.
 */
package app.enummap.error

import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import app.common.parseErrorResponse
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class ErrorHandlerConsumer(private val viewModel: PositionViewModel) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    // A logged-out user gets the login layout, whatever the error was.
    if (!viewModel.loggedIn.get()) {
      viewModel.errorLayoutLiveData.postValue((R.layout.view_login_require))
    } else if (e is HttpException) {
      // If the HTTP error body cannot be parsed, no layout is posted, but the state still changes
      // to 1.
      e.parseErrorResponse()?.let { response ->
        response.error.errorCode?.let {
          when (it) {
            ErrorCode.UNAUTHORIZED_SCOPE -> viewModel.errorLayoutLiveData.postValue(R.layout.view_unauthorized_scope)
            else -> viewModel.errorLayoutLiveData.postValue(R.layout.view_error)
          }
        } ?: viewModel.errorLayoutLiveData.postValue(R.layout.view_error)
      }
    } else {
      viewModel.errorLayoutLiveData.postValue(R.layout.view_error)
    }
    viewModel.viewStateLiveData.postValue(1)
  }
}
