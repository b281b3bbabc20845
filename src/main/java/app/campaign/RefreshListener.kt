/*
 * A swipe on the refresh layout asks the home view model to refresh.
 */
package app.campaign

class RefreshListener(private val fragment: HomeFragment) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.resolveHomeViewModel().refresh()
    }
}
