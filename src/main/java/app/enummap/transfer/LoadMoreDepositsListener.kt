/*
 * Requests the next deposit page while depositPage is below totalDepositCount.
 */
package app.enummap.transfer

class LoadMoreDepositsListener(private val fragment: FundsHistoryFragment) : FundsHistoryPagerAdapter.OnLoadMoreHistoryListener {
    override fun onLoadMore() {
        // A null totalDepositCount falls back to depositPage itself, so the comparison is false
        // and nothing loads.
        if (fragment.depositPage < (fragment.totalDepositCount ?: fragment.depositPage)) {
            fragment.depositPage++
            fragment.loadDeposits(fragment.depositPage)
        }
    }
}
