/*
 * Page view that shows recent trades for one trading pair and holds incoming trades until reset()
 * attaches an adapter. updateTrades does one of three things: it replaces the list, it adds to a
 * capped buffer, or it prepends to the live adapter while counting pending inserts. reset() then
 * shows the empty state, creates the adapter, or announces the pending inserts. It scrolls to the
 * top only if the newest row was visible. setTradingPair clears everything when the pair changes,
 * and child views are looked up once through findCachedView.
 */
package app.trading.sides

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exchange.TradingPairView
import com.beldarex.exchange.R
import com.beldarex.model.TradingPair
import org.jetbrains.anko.runOnUiThread
import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class TradePageView(val weakReferenceContext: WeakReference<Context>) : TradingPairView(weakReferenceContext.get()) {

    private var pendingInsertCount: Int = 0
    private var viewCache: HashMap<Int, View>? = null
    private var tradingPair: TradingPair? = null
    private var trades: MutableList<Trade>? = null
    private var adapter: TradeAdapter? = null

    /**
     * Drops the buffer and the pending count at once, but clears and detaches the adapter on the
     * UI thread. If the context is gone, the adapter is left in place.
     */
    private fun clearTrades() {
        trades = null
        pendingInsertCount = 0

        weakReferenceContext.get()?.let {
            it.runOnUiThread {
                with(adapter) {
                    if (this != null) {
                        val size = mTradeList.size
                        mTradeList.clear()
                        this.notifyItemRangeRemoved(0, size)
                    }

                    adapter = null
                }
            }
        }
    }

    override fun reset() {
        findCachedView(R.id.loading_progressbar).visibility = View.VISIBLE

        synchronized (pendingInsertCount) {
            if (trades == null) {
                findCachedView(R.id.no_data).visibility = View.VISIBLE
                findCachedView(R.id.trade_list).visibility = View.GONE
            } else {
                if (adapter == null) {
                    adapter = TradeAdapter(trades!!)
                    (findCachedView(R.id.trade_list) as RecyclerView).adapter = adapter
                    findCachedView(R.id.trade_list).visibility = View.VISIBLE
                    findCachedView(R.id.no_data).visibility = View.GONE
                } else {
                    if (pendingInsertCount > 0) {
                        val recyclerView = findCachedView(R.id.trade_list) as RecyclerView
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Read before notifying, so it shows whether the user was viewing the
                        // newest row.
                        val offset = layoutManager.findFirstVisibleItemPosition()
                        adapter!!.notifyItemRangeInserted(0, pendingInsertCount)
                        pendingInsertCount = 0
                        // For example, at offset 0 with 3 pending inserts, the delayed scroll
                        // brings the 3 new rows into view. A user who has scrolled down keeps
                        // their position.
                        if (offset == 0) {
                            handler?.postDelayed(ScrollToTopTask(this), 100)
                        }
                    }
                }
            }

            findCachedView(R.id.loading_progressbar).visibility = View.GONE
        }
    }

    init {
        addView(View.inflate(weakReferenceContext.get(), R.layout.trade_page, null))
    }

    fun updateTrades(list: MutableList<Trade>, reset: Boolean) {
        if (reset) {
            clearTrades()
            this.trades = list
        } else if (adapter == null) {
            // No adapter yet: buffer the trades and keep the buffer bounded
            if (this.trades == null) {
                this.trades = list
            } else {
                // New trades go in front, so the buffer stays newest first.
                this.trades!!.addAll(0, list)
            }

            val size = this.trades!!.size
            // e.g. 120 buffered items keep indexes 0 to 49, copied into a new list.
            if (size > 100) {
                this.trades = this.trades!!.subList(0, 50).toMutableList()
            }
        } else {
            // The live list grows now, but the insert is only announced on the next reset().
            adapter!!.prependTrades(list)
            pendingInsertCount += list.size
        }
    }

    override fun setTradingPair(pair: TradingPair) {
        // For the same pair, the current trades and loading state are kept.
        if (pair == this.tradingPair) return

        clearTrades()

        if (isAttachedToWindow)
            findCachedView(R.id.loading_progressbar).visibility = View.VISIBLE

        this.tradingPair = pair
    }

    /**
     * Memoizes findViewById per id and creates the map on first use.
     */
    fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        return viewCache!!.getOrPut(id) {
            findViewById(id)
        }
    }
}
