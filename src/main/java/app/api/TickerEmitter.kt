/*
 * Stores each live subscriber's emitter in OrdersHolder.tickersEmitter, replacing any earlier one,
 * so tickers can be pushed through it.
 */
package app.api

import com.beldarex.model.TickerResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object TickerEmitter : ObservableOnSubscribe<TickerResponse> {

    override fun subscribe(e: ObservableEmitter<TickerResponse>) {
        if (!e.isDisposed) OrdersHolder.tickersEmitter = e
    }
}
