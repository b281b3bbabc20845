/*
 * Forwards any throwable it is invoked with to the context's simpleHandleApiError.
 */
package app.kyc

import android.content.Context
import app.common.simpleHandleApiError

class ApiErrorHandlerTwo(private val context: Context) : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    context.simpleHandleApiError(t)
  }
}
