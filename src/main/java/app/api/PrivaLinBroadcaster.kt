/*
 * Fans one upstream stream of responses out to a shared list of emitters.
 */
package app.api

import com.beldarex.model.PrivaLinResponse
import io.reactivex.ObservableEmitter
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

class PrivaLinBroadcaster(val emitters: MutableList<ObservableEmitter<PrivaLinResponse>>) :
    DisposableObserver<PrivaLinResponse>() {
    override fun onComplete() {
        for (emitter in emitters) {
            emitter.onComplete()
        }
    }

    override fun onError(e: Throwable) {
        for (emitter in emitters) {
            if (!emitter.tryOnError(e)) {
                // An emitter that is already disposed rejects the error, which then goes to the
                // global Rx error handler once for each such emitter.
                RxJavaPlugins.onError(e)
            }
        }
    }

    override fun onNext(response: PrivaLinResponse) {
        // Responses with neither a snapshot nor an update are dropped. Live emitters are copied
        // under the list's lock so onNext runs outside it, and disposed ones are removed
        // afterwards in a separate locked step.
        if (response.snapshot != null || response.update != null) {
            synchronized(emitters) { emitters.filter { !it.isDisposed } }.forEach { it.onNext(response) }
            synchronized(emitters) { emitters.removeAll { it.isDisposed } }
        }
    }
}
