/*
 * Stores each live subscriber's emitter in OrdersHolder.userLoanEmitter, replacing any earlier
 * one, so loan updates can be pushed through it.
 */
package app.api

import com.beldarex.model.UserLoanResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object UserLoanEmitter2 : ObservableOnSubscribe<UserLoanResponse> {

    override fun subscribe(e: ObservableEmitter<UserLoanResponse>) {
        if (!e.isDisposed) OrdersHolder.userLoanEmitter = e
    }
}
