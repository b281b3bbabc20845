/*
 * Passes each non-null changed ticker to the adapter's updateTicker and skips null values.
 */
package app.campaign

import androidx.lifecycle.Observer
import com.beldarex.model.TickerItem

/**
 * Update selected Ticker on UI
 */
class TickerUpdateObserver(private val fragment: HomeFragment) : Observer<TickerItem?> {
    override fun onChanged(t: TickerItem?) {
        t?.let { fragment.adapter.updateTicker(it) }
    }
}
