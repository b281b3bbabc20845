package com.beldarex.api

import android.content.Context
import com.beldarex.exchange.R
import app.common.showToast
import kotlin.jvm.internal.Lambda

/**
 * Function of a Context that shows the authentication error string resource through the showToast
 * extension on Context.
 */
internal object BeldarexApiServiceFactoryOnHttpError111 : Lambda<Unit>(1), Function1<Context, Unit> {

    override fun invoke(context: Context) {

        context.showToast(R.string.exchange_login_authentication_error)
    }
}
