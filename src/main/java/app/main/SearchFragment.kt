/*
 * Lists every trading pair from MarketDataCache and narrows the list as queries arrive.
 * tradingPairs stays the unfiltered source. displayTradingPairs is a mutable copy that the adapter
 * holds by reference, so filterPairs rewrites it in place and then notifies the adapter. Row taps
 * go to SearchItemClickListener.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.beldarex.exchange.R
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView

class SearchFragment : Fragment() {
    private val tradingPairs by lazy {
        MarketDataCache.getAllTradingPairs()
    }

    private val displayTradingPairs by lazy {
        MarketDataCache.getAllTradingPairs().toMutableList()
    }

    fun filterPairs(query: String?) {
        // Clearing and refilling the same list, rather than replacing it, keeps the adapter's
        // reference valid.
        displayTradingPairs.clear()
        // A pair matches when the id or name of either of its currencies contains the query
        displayTradingPairs.addAll(tradingPairs.filter {
            // Matching ignores case, and an empty query matches every pair because contains("") is
            // true; a null query is turned into the text "null".
            it.baseCurrencyId.contains(query.toString(), true) or
                    (MarketDataCache.getCurrencyName(it.baseCurrencyId) ?: "").contains(query.toString(), true) or
                    it.quoteCurrencyId.contains(query.toString(), true) or
                    (MarketDataCache.getCurrencyName(it.quoteCurrencyId) ?: "").contains(query.toString(), true)
        })
        val recyclerView = view?.findViewById<FastScrollRecyclerView>(R.id.search_recycler_view)
        // Before the view exists or after it is destroyed, only the list is updated, and the
        // adapter picks it up when it next binds.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val recyclerView: FastScrollRecyclerView? = view.findViewById(R.id.search_recycler_view)
        recyclerView?.let {
            it.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            it.adapter = TradingPairAdapter(displayTradingPairs)
        }
        ItemClickSupport.from(recyclerView).setOnItemClickListener(SearchItemClickListener(this))

    }

}
