/*
 * Passes a two-factor challenge to listeners through the event bus. It posts the challenge as an
 * event and returns the bus's stream of confirmation requests.
 */
package com.beldarex.api

import app.main.EventBus
import com.beldarex.TwoFARequireEvent
import com.beldarex.model.Request
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object TwoFAConfirmMapper : Function<Response.TwoFARequire, Observable<Request.Confirm2FA>> {

    override fun apply(it: Response.TwoFARequire): Observable<Request.Confirm2FA> {
        return requestConfirm2FA(it)
    }

    private fun requestConfirm2FA(it: Response.TwoFARequire): Observable<Request.Confirm2FA> {
        EventBus.postEvent(TwoFARequireEvent(it))
        // ResultInfoMapper flatMaps this stream, so each confirmation it emits is passed on to
        // Confirm2FASender.
        return EventBus.observeEvent(Request.Confirm2FA::class.java)
    }
}
