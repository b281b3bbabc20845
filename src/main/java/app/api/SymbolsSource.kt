/*
 * Emits the given symbols as one list once SocketFeeds.currenciesEmitter exists. Otherwise it
 * fails with a NullPointerException, the error type that RetryOnNullPointer retries after five
 * seconds.
 */
package app.api

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.plugins.RxJavaPlugins

class SymbolsSource(private val symbols: Set<String>) : ObservableOnSubscribe<List<String>> {

    override fun subscribe(emitter: ObservableEmitter<List<String>>) {
        if(SocketFeeds.currenciesEmitter == null) {
            val nullPointerException =  NullPointerException()

            // tryOnError returns false when the subscriber is already disposed, so the error goes
            // to the global RxJava handler instead of vanishing.
            if(!emitter.tryOnError(nullPointerException)) {
                RxJavaPlugins.onError(nullPointerException)
            }
        } else {
            // Emits the list once and never completes the stream.
            val result = symbols.toList()
            emitter.onNext(result)
        }
    }
}
