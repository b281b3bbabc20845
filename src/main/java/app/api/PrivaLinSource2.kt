/*
 * Stores each new subscriber's emitter in SocketFeeds, so a later subscription replaces the
 * earlier one; disposed emitters are not stored.
 */
package app.api

import com.beldarex.model.PrivaLinResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object PrivaLinSource2 : ObservableOnSubscribe<PrivaLinResponse> {

    override fun subscribe(emitter: ObservableEmitter<PrivaLinResponse>) {
        if (!emitter.isDisposed) {
            SocketFeeds.privaLinEmitter = emitter
        }
    }
}
