/*
 * Lets the user pick a currency from a searchable list and hands it back to the caller. onCreate
 * fills the list from MarketDataCache when the cache holds entries. Otherwise it runs a market
 * request on an io thread and delivers the currencies on the main thread to CoinListConsumer.
 * populateCurrencies drops unsupported coins, keeps only funding-enabled ones for a "transfer",
 * sorts them and attaches the adapter. Search queries then filter that adapter, and
 * returnSelectedCurrency writes the choice into the launching intent and finishes with RESULT_OK.
 */
package com.beldarex.features.wallet.choose

import android.app.Activity
import android.app.AlertDialog
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import app.main.MarketDataCache
import app.main.PreferenceStore
import app.common.getMarketRepository
import app.common.hideKeyboard
import app.common.simpleHandleApiError
import app.enummap.message.BackClickListener
import app.enummap.message.CoinFilter
import app.enummap.message.CoinItemClickListener
import app.enummap.message.CoinListAdapter
import app.enummap.message.CoinListConsumer
import app.enummap.message.CurrencyComparator
import app.enummap.message.NoOpDialogClickListener
import app.ui.BaseSearchActivity
import app.ui.RecyclerSpacingDecoration
import com.beldarex.BeldarexApp
import com.beldarex.exchange.R
import com.beldarex.model.Response
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_choose_coin.recycler_view

class ChooseCoinActivity : BaseSearchActivity() {

    private val selectedCurrency by lazy { intent.getStringExtra("currency") }
    /**
     * A missing "blackList" extra becomes an empty array, so the adapter always receives a
     * non-null array.
     */
    val blackList by lazy {
        intent.getStringArrayExtra("blackList") ?: emptyArray()
    }
    /**
     * Built only on first access; its OK button uses a listener that takes no action of its own.
     */
    val frozenAlertBuilder by lazy {
        AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
                .setPositiveButton(R.string.exchange_button_ok, NoOpDialogClickListener)
    }

    /**
     * Filtering runs before sorting, so CurrencyComparator sees only the currencies that will be
     * shown. The adapter also gets the current selection and the black list.
     */
    fun populateCurrencies(currencies: List<Response.Currencies>) {
        val list = currencies
                .filter { !BeldarexApp.getUnSupportedCoin().contains(it.currency) }
                .filter {
                    // For a transfer only funding-enabled currencies are offered,
                    // otherwise every supported currency is listed.
                    intent.getStringExtra("type") != "transfer" || it.fundingEnabled == true
                }
                .sortedWith(CurrencyComparator())

        val adapter = CoinListAdapter(list, selectedCurrency, blackList)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        val builder = RecyclerSpacingDecoration.Builder()
        // Scales a one-unit height by the builder's density, so at density 3.0 the divider is 3
        // high.
        builder.dividerHeight = 1 * builder.density
        builder.dividerColor = ContextCompat.getColor(recyclerView.context, R.color.amountGray)

        recyclerView.addItemDecoration(builder.build())

        ItemClickSupport.from(recyclerView)
                .itemClickListener =
                CoinItemClickListener(this, adapter)

    }

    /**
     * Yields Unit without filtering while no CoinListAdapter is attached, for example while the
     * market request is still running.
     */
    override fun onQueryChanged(query: String) =
            (recycler_view.adapter as? CoinListAdapter)?.let {
                CoinFilter(it).filter(query)
            } ?: Unit

    override fun onQuerySubmitted(query: String?) =
            (recycler_view.adapter as? CoinListAdapter)?.let {
                CoinFilter(it).filter(query)
            } ?: Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_coin)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // takeIf turns an empty cache into null, which sends control to the elvis branch and its
        // request. A non-empty cache is used directly, and no request is made.
        MarketDataCache.getAllCurrencies().takeIf { it.isNotEmpty() }?.let {
            populateCurrencies(it)
        } ?: getMarketRepository().getMarketResponse()
                .map { it.result }
                .map { it.currencies }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CoinListConsumer(this), this::simpleHandleApiError)

        toolbar.setNavigationOnClickListener(BackClickListener(this))
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        onPrepareSearchMenu(menu, false)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // super.onNewIntent leaves getIntent unchanged, so only the search query comes from the
        // new intent. The original extras stay in place for returnSelectedCurrency.
        if (null != intent && Intent.ACTION_SEARCH == intent.action) {
            setSearchQuery(intent.getStringExtra(SearchManager.QUERY))
        }
    }

    fun returnSelectedCurrency(coin: String) {
        window.decorView.rootView.hideKeyboard()
        // Reuses the launching intent, so every extra it arrived with goes back to the caller,
        // with "currency" overwritten by the chosen coin. The choice is also stored as the last
        // chosen coin.
        val resultIntent = intent
        resultIntent.putExtra("currency", coin)
        PreferenceStore.getInstance().setLastChooseCoin(coin)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
