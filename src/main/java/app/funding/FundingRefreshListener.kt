/*
 * Handles swipe refresh. While isAskLoading is true it refreshes the view model; otherwise it
 * subscribes the current symbol's trades through SocketFeeds, doing nothing if any link of the
 * symbol chain is null.
 */
package app.funding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.SocketFeeds

class FundingRefreshListener(
    private val fragment: FundingBookFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (fragment.viewModel.isAskLoading.value == true) {
            fragment.viewModel.refresh()
        } else {
            fragment.viewModel.marketState.value?.privaLin?.symbol?.let {
                SocketFeeds.subscribeTrades(it)
            }
        }
    }
}
