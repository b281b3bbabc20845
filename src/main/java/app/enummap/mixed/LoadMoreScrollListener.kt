package app.enummap.mixed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(private val adapter: OrderHistoryAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only LinearLayoutManager is handled; any other layout manager never triggers loading.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            // itemCount counts adapter items, not only attached child views.
            val itemCount = layoutManager.itemCount
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            // Fires when the last visible item is within 25 items of the end of the list.
            // The flag blocks repeats until something sets it back to false.
            if (!adapter.loadMoreRequested && itemCount <= lastVisibleItem + 25) {
                adapter.loadMoreListener.onLoadMore()
                adapter.loadMoreRequested = true
            }
        }
    }
}
