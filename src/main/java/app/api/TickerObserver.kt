/*
 * Fans one upstream ticker stream out to a shared list of emitters. A response is forwarded only
 * when it carries a snapshot or an update. Completion and errors go to every emitter, disposed
 * ones included, so each disposed emitter reports the error to RxJavaPlugins.
 */
package app.api

import com.beldarex.model.TickerResponse
import io.reactivex.observers.DisposableObserver
import io.reactivex.ObservableEmitter
import io.reactivex.plugins.RxJavaPlugins

class TickerObserver(val emitters: MutableList<ObservableEmitter<TickerResponse>>) : DisposableObserver<TickerResponse>() {

    override fun onComplete() {
        for (emitter in emitters) {
            emitter.onComplete()
        }
    }

    override fun onError(t: Throwable) {
        for (emitter in emitters) {
            if (!emitter.tryOnError(t)) {
                RxJavaPlugins.onError(t)
            }
        }
    }

    override fun onNext(tickerResponse: TickerResponse) {
        if (tickerResponse.snapshot != null || tickerResponse.update != null) {
            val iterator = emitters

            // Snapshots the live emitters under the lock, then emits without holding it so
            // subscriber code never runs locked; disposed emitters are pruned afterwards.
            for (emitter in synchronized(iterator) { iterator.filter { !it.isDisposed } }) {
                emitter.onNext(tickerResponse)
            }

            synchronized(iterator) { iterator.removeAll { it.isDisposed } }
        }
    }
}
