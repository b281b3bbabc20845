package app.enummap.mixed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(private val adapter: OrderHistoryAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only LinearLayoutManager is handled; any other layout manager never triggers loading.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            // childCount counts attached child views, not adapter items.
            val itemCount = layoutManager.childCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Fires when childCount equals lastVisibleItem + 25, for example 30 children with last
            // visible 5. The flag blocks repeats until something sets it back to false.
            if (!adapter.loadMoreRequested && itemCount == lastVisibleItem + 25) {
                adapter.loadMoreListener.onLoadMore()
                adapter.loadMoreRequested = true
            }
        }
    }
}
