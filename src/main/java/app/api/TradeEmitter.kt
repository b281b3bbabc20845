/*
 * Stores each live subscriber's emitter in OrdersHolder.tradesEmitter, replacing any earlier one,
 * so trades can be pushed through it.
 */
package app.api

import com.beldarex.model.TradeResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object TradeEmitter : ObservableOnSubscribe<TradeResponse> {

    override fun subscribe(e: ObservableEmitter<TradeResponse>) {
        if (!e.isDisposed) OrdersHolder.tradesEmitter = e
    }
}
