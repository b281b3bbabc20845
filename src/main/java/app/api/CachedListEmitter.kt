/*
 * Emits the given list once to each subscriber while SocketFeeds.keysEmitter is set. Otherwise it
 * signals a NullPointerException, the error RetryDelayFunction retries after five seconds.
 */
package app.api

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.plugins.RxJavaPlugins

class CachedListEmitter(val items: List<String>) : ObservableOnSubscribe<List<String>> {
    override fun subscribe(emitter: ObservableEmitter<List<String>>) {
        if (SocketFeeds.keysEmitter == null) {
            val error = NullPointerException()
            if (!emitter.tryOnError(error)) {
                RxJavaPlugins.onError(error)
            }
        } else {
            emitter.onNext(items)
        }
    }
}
