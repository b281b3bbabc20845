/*
 * Stores the newest live subscriber's emitter in the single SocketFeeds.fundingOrderEmitter field,
 * replacing the previous one; disposed emitters leave the field unchanged.
 */
package app.api

import com.beldarex.model.FundingOrderResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object FundingOrderEmitterSetter : ObservableOnSubscribe<FundingOrderResponse> {
    override fun subscribe(emitter: ObservableEmitter<FundingOrderResponse>) {
        if (!emitter.isDisposed) {
            SocketFeeds.fundingOrderEmitter = emitter
        }
    }
}
