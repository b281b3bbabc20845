/*
 * Combines four Rx results in one step. It stores the trading pairs and currencies in
 * CurrencyStore, stores the third list as favorite pair ids, and derives ticker items from the
 * pair ids. It then passes the tickers to the view model and returns the pairs unchanged.
 */
package app.trading

import app.CurrencyStore
import com.beldarex.model.Response
import com.beldarex.model.TickerItem
import io.reactivex.functions.Function4

class CombinedDataHandler(
        private val viewModel: TradingViewModel
) : Function4<List<Response.TradingPairs>, List<Response.Currencies>, List<String>, List<Response.Ticker>, List<Response.TradingPairs>> {
    override fun apply(
            tradingPairs: List<Response.TradingPairs>,
            currencies: List<Response.Currencies>,
            quoteCurrencies: List<String>,
            tickers: List<Response.Ticker>
    ): List<Response.TradingPairs> {
        CurrencyStore.setTradingPairs(tradingPairs)
        CurrencyStore.setCurrencies(currencies)
        CurrencyStore.setFavoritePairIds(quoteCurrencies)
        CurrencyStore.setTickerItems(
                tradingPairs.map {
                    // An id "ABC-ETH" gives TickerItem("ABC", "ETH"). An id with no dash uses the
                    // whole id for both parts, and any middle parts after extra dashes are
                    // dropped.
                    val items = it.id.split("-")
                    TickerItem(items.first(), items.last())
                }
        )
        viewModel.refreshUsdPrices(tickers)
        tickers.forEach { viewModel.updateTicker(it) }
        return tradingPairs
    }
}
