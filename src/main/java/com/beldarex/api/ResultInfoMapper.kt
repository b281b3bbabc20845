package com.beldarex.api

import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal object ResultInfoMapper : Function<Response.Result, Observable<Response.Info>> {

    override fun apply(it: Response.Result): Observable<Response.Info> {
        return toInfoObservable(it)
    }

    // Uses the info if present; otherwise waits for a 2FA confirmation and takes the info from its response.
    private fun toInfoObservable(it: Response.Result): Observable<Response.Info> = it.info?.let {
        Observable.just(it)
    } ?: it.twoFa?.let {
        Observable.just(it)
                .flatMap(TwoFAConfirmMapper)
                .observeOn(Schedulers.io())
                .flatMap(Confirm2FASender)
                .map(Response::result)
                .map(InfoExtractor)
    } ?: it.account.message?.let {
        // An account message alone completes the stream empty; with no info, 2FA or message it
        // errors.
        Observable.concat(CompleteOnSubscribe)
    } ?: Observable.error(Exception())
}
