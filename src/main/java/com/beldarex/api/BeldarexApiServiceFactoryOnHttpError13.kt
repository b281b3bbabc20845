package com.beldarex.api

import android.content.Context
import android.widget.Toast
import com.beldarex.exchange.R
import com.beldarex.model.ErrorResponse
import kotlin.jvm.internal.Lambda

/**
 * Function of a Context that shows the "try again later" string resource as a short Toast, with
 * the placeholder filled from the requestId of the ErrorResponse passed to the constructor.
 */
internal class BeldarexApiServiceFactoryOnHttpError13(private val response: ErrorResponse) : Lambda<Unit>(1), Function1<Context, Unit> {

    override fun invoke(context: Context) {

        val errorMessage = context.getString(R.string.exchange_login_try_again_later)

        // The placeholder is matched as literal text, not as a pattern, so its braces need no
        // escaping.
        val errorMessageWithRequestId = errorMessage.replace("{requestID}", response.requestId)

        Toast.makeText(context, errorMessageWithRequestId, Toast.LENGTH_SHORT).show()
    }
}
