/*
 * Infinite-scroll trigger for a RecyclerView. On each scroll it compares the item count with the
 * count last seen to tell when a requested page has arrived. Once the last visible position comes
 * within visibleThreshold of the end, it calls onLoadMore with the next page number and makes no
 * further request until the count grows again. reset() restarts paging at page 1 for a new data
 * set.
 */
package app.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessScrollListener(layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private var visibleThreshold = 25
    private val startingPage = 1
    private var currentPage = startingPage
    private var previousTotal = 0
    /**
     * Starting as loading makes the first non-zero count count as the first page arriving, not as
     * a reason to request another.
     */
    private var loading = true
    private var layoutManager: RecyclerView.LayoutManager = layoutManager

    fun reset() {
        this.currentPage = startingPage
        this.previousTotal = 0
        this.loading = true
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val totalItemCount = layoutManager.itemCount
        var lastVisibleItemPosition = 0
        if (layoutManager is LinearLayoutManager)
            lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        else if (layoutManager is GridLayoutManager)
            lastVisibleItemPosition = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        else if (layoutManager is StaggeredGridLayoutManager) {
            // For staggered grids the highest last-visible position across spans is used; spans
            // ending at [7, 9] give 9.
            val into = (layoutManager as StaggeredGridLayoutManager)
                .findLastVisibleItemPositions(null)
            lastVisibleItemPosition = 0
            for (i in into.indices) {
                if (i == 0) {
                    lastVisibleItemPosition = into[i]
                } else if (into[i] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = into[i]
                }
            }
        }
        // A shrinking count means the list was replaced, so paging restarts. An empty list also
        // waits for its first page again.
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPage
            this.previousTotal = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // With 40 items and last visible position 16, 16 + 25 = 41 > 40, so page 2 is requested.
        // If the count never grows afterward, no further page is requested.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
