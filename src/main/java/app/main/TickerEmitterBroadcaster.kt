/*
 * Fans one ticker stream out to a shared, caller-owned list of emitters. Each callback forwards
 * the event to emitters that are not disposed, then removes the disposed ones from the list in
 * place, so the owner sees the removals.
 */
package app.main

import com.beldarex.model.TickerItem
import io.reactivex.ObservableEmitter
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

class TickerEmitterBroadcaster(
    private val emitters: MutableList<ObservableEmitter<TickerItem>>
) : DisposableObserver<TickerItem>() {
    // Each event is forwarded to the live emitters; disposed ones are then dropped
    override fun onComplete() {
        // filterNot iterates over a copy, so the removeAll that follows never changes a list that
        // is still being iterated.
        emitters
            .filterNot { it.isDisposed }
            .forEach { it.onComplete() }
        emitters.removeAll { it.isDisposed }
    }

    override fun onError(error: Throwable) {
        emitters
            .filterNot { it.isDisposed }
            .forEach { if (!it.tryOnError(error)) RxJavaPlugins.onError(error) }
        emitters.removeAll { it.isDisposed }
    }

    override fun onNext(tickerItem: TickerItem) {
        emitters
            .filterNot { it.isDisposed }
            .forEach { it.onNext(tickerItem) }
        emitters.removeAll { it.isDisposed }
    }
}
