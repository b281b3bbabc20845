package app.campaign

/**
 * The home screen's view model (campaigns, top tickers, loading flag) is TickerViewModel.
 */
typealias HomeViewModel = TickerViewModel
