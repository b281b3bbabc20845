package app

import app.main.MarketDataCache

/**
 * The in-memory store of trading pairs, currencies and tickers; callers know it as CurrencyStore.
 */
typealias CurrencyStore = MarketDataCache
