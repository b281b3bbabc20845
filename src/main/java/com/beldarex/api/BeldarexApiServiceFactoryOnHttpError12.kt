package com.beldarex.api

import android.content.Context
import android.widget.Toast
import com.beldarex.exchange.R
import com.beldarex.model.ErrorResponse
import kotlin.jvm.internal.Lambda

/**
 * Function of a Context that loads a string resource, puts the requestId of the captured
 * ErrorResponse in place of the placeholder, and shows the result as a short Toast.
 */
internal class BeldarexApiServiceFactoryOnHttpError12(private val response: ErrorResponse) : Lambda<Unit>(1), Function1<Context, Unit> {

    override fun invoke(context: Context) {

        val errorMessage = context.getString(R.string.exchange_login_try_again_later)

        // replace swaps every literal occurrence of the placeholder: for example, if requestId is
        // "42", "Retry ({requestID})" becomes "Retry (42)", and a template without the placeholder
        // is shown unchanged.
        val errorMessageWithRequestId = errorMessage.replace("{requestID}", response.requestId)

        Toast.makeText(context, errorMessageWithRequestId, Toast.LENGTH_SHORT).show()
    }
}
