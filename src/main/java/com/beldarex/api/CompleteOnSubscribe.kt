/*
 * Gives an info-source stream that completes on subscribe, so ResultInfoMapper's Observable.concat
 * over it yields an empty info stream.
 */
package com.beldarex.api

import com.beldarex.model.Response
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

// Completes at once without emitting any source.
internal object CompleteOnSubscribe : ObservableSource<ObservableSource<out Response.Info>> {

    override fun subscribe(it: Observer<in ObservableSource<out Response.Info>>) {
        // The Observer contract requires onSubscribe before any terminal signal, and there is
        // nothing to cancel.
        it.onSubscribe(Disposables.empty())
        it.onComplete()
    }
}
