/*
 * Passes only tickers whose pair id equals the selected pair's, re-reading the selection on every
 * item. With no pair selected, the comparison is against null.
 */
package app.trade.view

import com.beldarex.model.TickerItem
import io.reactivex.functions.Predicate

class SamePairTickerPredicate<T>(private val viewModel: TradeViewModel) : Predicate<T> {

    override fun test(item: T): Boolean {
        val it = item as TickerItem
        return it.tradingPairId == viewModel.selectedPair.value?.tradingPairId
    }
}
