/*
 * Fans one upstream stream of order responses out to a shared list of emitters. Only responses
 * with a non-null update are forwarded. Completion and errors go to every emitter, disposed ones
 * included, so each disposed emitter reports the error once to RxJavaPlugins.
 */
package app.api

import com.beldarex.model.OrdersResponse
import io.reactivex.observers.DisposableObserver
import io.reactivex.ObservableEmitter
import io.reactivex.plugins.RxJavaPlugins

class OrdersObserver(val emitters: MutableList<ObservableEmitter<OrdersResponse>>) : DisposableObserver<OrdersResponse>() {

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

    override fun onNext(ordersResponse: OrdersResponse) {
        if (ordersResponse.update != null) {
            val iterator = emitters

            // Copies the live emitters under the lock and emits outside it, so subscriber code
            // never runs while holding it; disposed emitters are then pruned.
            for (emitter in synchronized(iterator) { iterator.filter { !it.isDisposed } }) {
                emitter.onNext(ordersResponse)
            }

            synchronized(iterator) { iterator.removeAll { it.isDisposed } }
        }
    }
}
