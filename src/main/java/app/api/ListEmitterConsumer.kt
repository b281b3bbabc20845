/*
 * Forwards each key list to SocketFeeds.keysEmitter, dropping it while that is null.
 */
package app.api

import io.reactivex.functions.Consumer

object ListEmitterConsumer : Consumer<List<String>> {
    override fun accept(keys: List<String>) {
        SocketFeeds.keysEmitter?.onNext(keys)
    }
}
