/*
 * Adds every subscribing emitter to the shared SocketFeeds.fundingLoanEmitters list; nothing here
 * removes them.
 */
package app.api

import com.beldarex.model.FundingLoanResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object FundingLoanEmitterRegistrar : ObservableOnSubscribe<FundingLoanResponse> {
    override fun subscribe(emitter: ObservableEmitter<FundingLoanResponse>) {
        SocketFeeds.fundingLoanEmitters.add(emitter)
    }
}
