/*
 * Requests the next withdrawal page while withdrawalPage is below totalWithdrawalCount.
 */
package app.enummap.transfer

class LoadMoreWithdrawalsListener(private val fragment: FundsHistoryFragment) : FundsHistoryPagerAdapter.OnLoadMoreHistoryListener {
    override fun onLoadMore() {
        // With a null total the fallback equals the page, so takeIf yields null and no load
        // starts.
        fragment.withdrawalPage
                .takeIf { it < (fragment.totalWithdrawalCount ?: it) }?.let {
                    // The page is incremented first, so loadWithdrawals receives the new page
                    // number, e.g. 2 after 1.
                    fragment.withdrawalPage++
                    fragment.loadWithdrawals(fragment.withdrawalPage)
                }
    }
}
