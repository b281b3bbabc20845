/*
 * Rx consumer that, whatever boolean arrives, refreshes the exchange fragment's first page when
 * one exists.
 */
package app.exchange

import com.beldarex.features.exchange.ExchangeFragment
import io.reactivex.functions.Consumer

internal class ExchangeRefreshConsumer(private val fragment: ExchangeFragment) : Consumer<Boolean> {

    override fun accept(boolean: Boolean) {
        (fragment.pages.firstOrNull() as BaseExchangeFragment?)?.refresh()
    }
}
