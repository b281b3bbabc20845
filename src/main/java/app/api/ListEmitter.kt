/*
 * Pushes each list to the shared currencies emitter, or drops it when that emitter is null.
 */
package app.api

import io.reactivex.functions.Consumer

object ListEmitter : Consumer<List<String>> {
    override fun accept(list: List<String>) {
        SocketFeeds.currenciesEmitter?.onNext(list)
    }
}
