package app.enummap.transfer

class LoadMoreWithdrawalsListener(private val fragment: FundsHistoryFragment) : FundsPagerAdapter.OnLoadMoreHistoryListener {
    override fun onLoadMore() {
        fragment.withdrawalPage
                .takeIf { it < (fragment.totalWithdrawalCount ?: it) }?.let {
                    fragment.withdrawalPage++
                    fragment.loadDeposits(fragment.withdrawalPage)
                }
    }
}
