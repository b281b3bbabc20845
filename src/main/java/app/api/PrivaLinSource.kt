/*
 * Adds each subscriber to SocketFeeds.loanTickersEmitters and emits nothing itself. Loan ticker
 * messages reach the subscriber through that shared list.
 */
package app.api

import com.beldarex.model.PrivaLinResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object PrivaLinSource : ObservableOnSubscribe<PrivaLinResponse> {
    override fun subscribe(emitter: ObservableEmitter<PrivaLinResponse>) {
        SocketFeeds.loanTickersEmitters.add(emitter)
    }
}
