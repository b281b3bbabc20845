package com.beldarex.features.exchange.pairs

import com.beldarex.AppEventsConstants
import com.beldarex.model.Response
import com.beldarex.model.TradingPair

/**
 * The trading pair list of the main screen: the presenter loads the pairs and their tickers and
 * keeps the selected pair; the view shows quote tabs, tickers and the selection.
 */
interface TradingPairContract {

    interface View {
        fun populateQuoteTabs()

        fun onQuoteUsdValueChanged(quoteUsdValue: String)

        fun onPairsRefreshed()

        fun onTickerUpdated(ticker: Response.Ticker)

        fun onTickerFlagUpdated(ticker: Response.Ticker, isFavorite: Boolean)

        fun onTradingPairSelected(pair: TradingPair)
    }

    interface Presenter {
        /**
         * With refresh false only the stored pair and the view are updated, without reloading its
         * ticker. A source is tracked as the place the pair was picked from.
         */
        fun selectPair(pair: TradingPair, refresh: Boolean = true, source: AppEventsConstants.Source? = null)
    }
}
