package app.enummap.transfer

/**
 * The two-page deposit and withdrawal history pager is FundsHistoryPagerAdapter.
 */
typealias FundsPagerAdapter = FundsHistoryPagerAdapter
