/*
 * Stores the newest live subscriber's emitter in SocketFeeds.fundingBookEmitter, replacing the
 * previous one; disposed emitters leave the field unchanged.
 */
package app.api

import com.beldarex.model.FundingBookResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object FundingBookEmitterSetter : ObservableOnSubscribe<FundingBookResponse> {
    override fun subscribe(emitter: ObservableEmitter<FundingBookResponse>) {
        if (!emitter.isDisposed) {
            SocketFeeds.fundingBookEmitter = emitter
        }
    }
}
