/*
 * Adds each subscriber to SocketFeeds.tickersEmitters and emits nothing itself. Ticker updates
 * reach the subscriber through that shared list.
 */
package app.api

import com.beldarex.model.TickerResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object TickerSource : ObservableOnSubscribe<TickerResponse> {
    override fun subscribe(emitter: ObservableEmitter<TickerResponse>) {
        SocketFeeds.tickersEmitters.add(emitter)
    }
}
