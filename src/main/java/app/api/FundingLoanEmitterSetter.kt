/*
 * Stores the newest live subscriber's emitter in SocketFeeds.fundingLoanEmitter, replacing the
 * previous one; disposed emitters leave the field unchanged.
 */
package app.api

import com.beldarex.model.FundingLoanResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object FundingLoanEmitterSetter : ObservableOnSubscribe<FundingLoanResponse> {
    override fun subscribe(emitter: ObservableEmitter<FundingLoanResponse>) {
        if (!emitter.isDisposed) {
            SocketFeeds.fundingLoanEmitter = emitter
        }
    }
}
