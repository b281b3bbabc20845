package com.beldarex.features.accounts

import android.os.Bundle
import android.view.Menu
import androidx.recyclerview.widget.DividerItemDecoration
import account.settings.BackClickListener
import account.settings.TradingPairPickListener
import app.main.ItemClickSupport
import app.main.MarketDataCache
import app.common.getMarketRepository
import app.common.simpleHandleApiError
import app.trading.TradingPairsExtractor
import app.search.list.SearchAdapter
import app.ui.BaseSearchActivity
import com.beldarex.exchange.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_choose_trading_pair.*

/**
 * The price-alert pair picker: a searchable list of every trading pair. A tap returns the pair
 * under the "trading_pair" extra (see TradingPairPickListener); back or the toolbar arrow returns
 * nothing.
 */
class ChooseTradingPairActivity : BaseSearchActivity() {

    private val tradingPairs by lazy { MarketDataCache.getAllTradingPairs().toMutableList() }
    // The adapter is built on this copy and filtering refills it in place; tradingPairs stays the
    // unfiltered source.
    private val displayTradingPairs by lazy { tradingPairs.toMutableList() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_trading_pair)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(BackClickListener(this))

        recycler_view.addItemDecoration(DividerItemDecoration(this, 1))
        recycler_view.adapter = SearchAdapter(displayTradingPairs)
        ItemClickSupport.from(recycler_view).itemClickListener = TradingPairPickListener(this)

        // An empty cache falls back to fetching the pairs from the market repository, as the
        // coin list does.
        if (tradingPairs.isEmpty()) {
            getMarketRepository().getServerStatus()
                .map(TradingPairsExtractor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tradingPairs.addAll(it); filterTradingPairs(null) }, this::simpleHandleApiError)
        }
    }

    private fun filterTradingPairs(query: String?) {
        displayTradingPairs.clear()

        // Case-insensitive match on either currency's id or cached name; an empty query matches
        // every pair.
        val text = query.orEmpty()
        displayTradingPairs.addAll(tradingPairs.filter {
            it.baseCurrencyId.contains(text, true) or
                    (MarketDataCache.getCurrencyName(it.baseCurrencyId) ?: "").contains(text, true) or
                    it.quoteCurrencyId.contains(text, true) or
                    (MarketDataCache.getCurrencyName(it.quoteCurrencyId) ?: "").contains(text, true)
        })

        recycler_view.adapter?.notifyDataSetChanged()
    }

    override fun onQueryChanged(query: String) {
        filterTradingPairs(query)
    }

    override fun onQuerySubmitted(query: String?) {
        filterTradingPairs(query)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        onPrepareSearchMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }
}
