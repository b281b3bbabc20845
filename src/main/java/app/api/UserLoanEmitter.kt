/*
 * Subscribing only adds the emitter to the shared SocketFeeds.userLoanEmitters; values come from
 * code using that collection.
 */
package app.api

import com.beldarex.model.UserLoanResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object UserLoanEmitter : ObservableOnSubscribe<UserLoanResponse> {
    override public fun subscribe(emitter: ObservableEmitter<UserLoanResponse>) {
        SocketFeeds.userLoanEmitters.add(emitter)
    }
}
