package app.enummap.transfer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FundsHistoryScrollListener(
    private val presenter: FundsHistoryFragment2
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.layoutManager?.let { layoutManager ->
            if (layoutManager is LinearLayoutManager) {
                val visibleItemCount = layoutManager.itemCount
                val lastVisibility = layoutManager.findLastVisibleItemPosition()
                // Load-more fires when the item count is at most the last visible position + 10,
                // for example 40 and 50, and only while loadingMore is false.
                if (!presenter.loadingMore && visibleItemCount <= lastVisibility + 10) {
                    presenter.loadMoreListener?.let { listener ->
                        presenter.loadingMore = true
                        listener.onLoadMore()
                    }
                }
            }
        }
    }
}
