/*
 * Pushes each new ticker list into the adapter while keeping the scroll position, then copies the
 * list into the fragment's tickers list that clicks read.
 */
package app.campaign

import android.os.Parcelable
import androidx.lifecycle.Observer
import com.beldarex.model.TickerItem
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * Renders a list of tickers to the UI
 */
class TickerListObserver(private val fragment: HomeFragment) : Observer<List<TickerItem>> {
    override fun onChanged(t: List<TickerItem>) {
        with(fragment.recycler_view) {
            if (this != null) {
                // The layout manager's state is saved before setTickers dispatches the diff and
                // restored after it, so the list does not jump.
                var state: Parcelable? = null
                this.layoutManager?.let { state = it.onSaveInstanceState() }
                fragment.adapter.setTickers(t)
                this.layoutManager?.onRestoreInstanceState(state)
            }
        }
        // If the fragment's list was still empty, as on the first load, the view scrolls to the
        // top before the list is filled.
        fragment.tickers.apply {
            if (size == 0) {
                with(fragment.recycler_view) {
                    if (this != null) {
                        this.scrollToPosition(0)
                    }
                }
            }
            clear()
            addAll(t)
        }
    }
}
