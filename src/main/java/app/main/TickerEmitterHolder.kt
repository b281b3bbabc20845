/*
 * Stores each subscriber's emitter in MarketDataCache.tickerEmitter, replacing the previous one;
 * an already disposed emitter is skipped.
 */
package app.main

import com.beldarex.model.TickerItem
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object TickerEmitterHolder : ObservableOnSubscribe<TickerItem> {
    override fun subscribe(source: ObservableEmitter<TickerItem>) {
        if (!source.isDisposed) {
            MarketDataCache.tickerEmitter = source
        }
    }
}
