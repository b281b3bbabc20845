/*
 * Adds each subscriber to SocketFeeds.tradesEmitters and emits nothing itself. Trade updates reach
 * the subscriber through that shared list.
 */
package app.api

import com.beldarex.model.TradeResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object TradeSource : ObservableOnSubscribe<TradeResponse> {
    override fun subscribe(emitter: ObservableEmitter<TradeResponse>) {
        SocketFeeds.tradesEmitters.add(emitter)
    }
}
