/*
 * Appends the emitter of each observeTickerItems subscriber to MarketDataCache.tickerEmitters, the
 * list given to the ticker broadcaster.
 */
package app.main

import com.beldarex.model.TickerItem
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object TickerSubscriptionRegistrar : ObservableOnSubscribe<TickerItem> {
    override fun subscribe(emitter: ObservableEmitter<TickerItem>) {
        MarketDataCache.tickerEmitters.add(emitter)
    }
}
