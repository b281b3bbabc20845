/*
 * Adds every subscribing emitter to the shared SocketFeeds.fundingOrderEmitters list, so all
 * subscribers are kept; nothing here removes them.
 */
package app.api

import com.beldarex.model.FundingOrderResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object FundingOrderEmitterRegistrar : ObservableOnSubscribe<FundingOrderResponse> {
    override fun subscribe(emitter: ObservableEmitter<FundingOrderResponse>) {
        SocketFeeds.fundingOrderEmitters.add(emitter)
    }
}
