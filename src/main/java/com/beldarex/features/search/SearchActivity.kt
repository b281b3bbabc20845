/*
 * Filters the market data cache's trading pairs as the user types in the search bar. Both lists
 * load lazily. The adapter is bound in onCreate to the mutable display copy. Every query change or
 * submission clears and refills that same list in place, then notifies the adapter, so the adapter
 * always shows the current matches without being replaced.
 */
package com.beldarex.features.search

import android.os.Bundle
import android.view.Menu

import app.main.ItemClickSupport
import app.main.MarketDataCache
import app.search.list.SearchAdapter
import app.search.list.SearchResultClickListener
import app.ui.BaseSearchActivity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration

import com.beldarex.exchange.R

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseSearchActivity() {

    private val tradingPairs by lazy { MarketDataCache.getAllTradingPairs() }
    // This must stay the same list instance the adapter was given in onCreate, because filtering
    // mutates it rather than reassigning it.
    private val displayTradingPairs by lazy { MarketDataCache.getAllTradingPairs().toMutableList() }

    private fun filterTradingPairs(query: String?) {
        displayTradingPairs.clear()

        // A pair is kept if the query appears, ignoring case, in its base or quote currency id or
        // in either currency's cached name.
        displayTradingPairs.addAll(tradingPairs.filter {
            it.baseCurrencyId.contains(query.toString(), true) or
                    (MarketDataCache.getCurrencyName(it.baseCurrencyId)?:"").contains(query.toString(), true) or
                    it.quoteCurrencyId.contains(query.toString(), true) or
                    (MarketDataCache.getCurrencyName(it.quoteCurrencyId)?:"").contains(query.toString(), true)
        })


        // The safe call does nothing when no adapter has been set yet.
        recycler_view.adapter?.notifyDataSetChanged()
    }


    override fun onQueryChanged(newText: String) {
        filterTradingPairs(newText)
    }

    override fun onQuerySubmitted(query: String?) {
        filterTradingPairs(query)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_search)

        setSupportActionBar(toolbar)

        recycler_view?.let {
            // The value 1 equals DividerItemDecoration.VERTICAL, so dividers are drawn between
            // rows.
            it.addItemDecoration(DividerItemDecoration(it.context, 1))
            it.adapter = SearchAdapter(displayTradingPairs)
            ItemClickSupport.from(it).itemClickListener = SearchResultClickListener(this)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        onPrepareSearchMenu(menu, false)
        return super.onPrepareOptionsMenu(menu)
    }
}
