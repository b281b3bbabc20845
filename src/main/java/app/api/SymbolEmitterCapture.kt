/*
 * On each subscribe that is not already disposed, publishes the emitter as
 * SocketFeeds.keysEmitter, replacing the earlier one.
 */
package app.api

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

public object SymbolEmitterCapture :ObservableOnSubscribe<List<String>>{
    override fun subscribe( it: ObservableEmitter<List<String>>) {
       if (it.isDisposed().not()) {
        SocketFeeds.keysEmitter = it
     }
    }
}
