package app.funding

/**
 * The funding book's data holder (books, own orders and loans) is FundingBookViewModel.
 */
typealias FundingDataStore = FundingBookViewModel
