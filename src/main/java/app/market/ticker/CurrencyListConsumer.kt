/*
 * Sets up the ticker presenter from a list of trading pair ids such as "COB-ETH". It picks the
 * current pair, falling back to COB/ETH when the list lacks it, starts ticker and explorer
 * requests, subscribes to every pair and builds the pair list. It then fills lastPrices from each
 * base currency's USDT pair, hides loading and selects the current pair.
 */
package app.market.ticker

import android.util.Log
import com.beldarex.BeldarexApp
import com.beldarex.exchange.R
import com.beldarex.model.TradingPair
import app.campaign.TradingPairTicker
import app.exchange.ExchangeDataCache
import app.main.NumberUtils
import io.reactivex.functions.Consumer

class CurrencyListConsumer(val presenter:TickerPresenter) : Consumer<Any?> {
    override fun accept(any: Any?) {
        val currencyList = any as List<String>
        BeldarexApp.log("Retrieved all currencies successfully.", Log.INFO)
        presenter.setTradingPair(NumberUtils.createTradingPair())
        if (!currencyList.contains(presenter.mTradingPair.tradingPairId)) {
             presenter.setTradingPair(TradingPair(NumberUtils.getLocalizedString(R.string.cob), NumberUtils.getLocalizedString(R.string.eth)))
        }
        val result = presenter.marketRepository.getTickers()

        result.subscribe(
            TickersConsumer(presenter),
            {it.printStackTrace()}
        )
        presenter.marketRepository.getExplorers().subscribe(
            MapConsumer,
            { it.printStackTrace() }
        )

        presenter.subscribeTo(currencyList.toSet())

        // Each id must contain a dash: "COB-ETH" becomes base COB and quote ETH, and an id without
        // one throws.
        val tradingPairs = currencyList.map {
            val currency = it.split("-")
            TradingPairTicker(currency[0], currency[1])
        }
        presenter.setPairs(tradingPairs)
        // USDT is worth 1; every other currency takes the price of its USDT pair, if there is one
        ExchangeDataCache.getBaseCurrencies().forEach {
            if(it== NumberUtils.getLocalizedString(R.string.usdt)){
                presenter.lastPrices[it] = "1"
            }else {
                // A base currency with no USDT pair, or whose pair has a null price, keeps
                // whatever lastPrices already held.
                val usdtPair = presenter.getPairsByQuote(NumberUtils.getLocalizedString(R.string.usdt)).find { pair->
                    pair.base == it
                }
                usdtPair?.price?.let { price -> presenter.lastPrices[it] = price }
            }
        }
        presenter.view.hideLoading()
        if (presenter.mTradingPair != null) {
            presenter.selectPair(presenter.mTradingPair)
        }
    }
}
