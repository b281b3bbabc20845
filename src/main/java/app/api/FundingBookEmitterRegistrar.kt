/*
 * Adds every subscribing emitter to the shared SocketFeeds.fundingBookEmitters list; nothing here
 * removes them.
 */
package app.api

import com.beldarex.model.FundingBookResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object FundingBookEmitterRegistrar : ObservableOnSubscribe<FundingBookResponse> {
    override fun subscribe(emitter: ObservableEmitter<FundingBookResponse>) {
        SocketFeeds.fundingBookEmitters.add(emitter)
    }
}
