/*
 * Wraps the 2FA confirmation API call as an RxJava function, so a flatMap in ResultInfoMapper can
 * turn each confirmation request into the server's response stream.
 */
package com.beldarex.api

import com.beldarex.model.Request
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object Confirm2FASender : Function<Request.Confirm2FA, Observable<Response>> {

    override fun apply(it: Request.Confirm2FA): Observable<Response> {
        return sendConfirm2FA(it)
    }

    private fun sendConfirm2FA(it: Request.Confirm2FA): Observable<Response> {
        return BeldarexApiService.api.service().confirm2FA(it)
    }
}
