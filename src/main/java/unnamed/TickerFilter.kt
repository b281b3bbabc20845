/*
 * Filters TickerItems by caseIndex against match. Case 0 treats match as a SelectorViewModel: with
 * no quote currency it keeps favorites, otherwise tickers whose quote equals it. Case 1 keeps
 * tickers whose base or base currency name equals match, ignoring case.
 */
package unnamed

import app.enummap.sort.SelectorViewModel
import com.beldarex.model.TickerItem

class TickerFilter(val caseIndex: Int, val match: Any?) : (TickerItem) -> Boolean {

    override fun invoke(tickerItem: TickerItem): Boolean {
        return when (caseIndex) {
            0 -> {
                val selectorViewModel = match as SelectorViewModel
                if (selectorViewModel.quoteCurrency == null) {
                    tickerItem.isFavorite
                } else {
                    tickerItem.quote == selectorViewModel.quoteCurrency
                }
            }
            1 -> {
                (match as String?).toString().let {
                    tickerItem.base.equals(it, true)
                            || tickerItem.baseCurrencyName.equals(it, true)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
