/*
 * Holds the pair selector's quote, search text, sort field and direction, and builds the list to
 * show. filterByQuery filters a copy of the cached tickers and passes it to applySort, which sorts
 * on one background thread and posts the result to tickerList. observeTickers posts each live
 * ticker to selectedTicker.
 */
package app.enummap.sort

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.MarketDataCache
import com.beldarex.model.SortFields
import com.beldarex.model.TickerItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class SelectorViewModel : ViewModel() {
    val tickerList = MutableLiveData<List<TickerItem>>()
    val selectedTicker = MutableLiveData<TickerItem>()
    var isDescending = false
    var query = ""
    /**
     * Null selects the favourite pairs across all quotes instead of one quote.
     */
    internal var quoteCurrency: String? = "ETH"
    var sortField = SortFields.NAME
    private val disposables = CompositeDisposable()

    /**
     * Null input gives null; numeric fields break ties on base A-to-Z.
     */
    fun sortAscending(list: List<TickerItem>?, sortFields: SortFields) =
            when (sortFields) {
                SortFields.NAME -> {
                    list?.sortedWith(AscendingBaseComparator<TickerItem>())
                }
                SortFields.VOLUME -> {
                    list?.sortedWith(compareBy({ it.getVolume() }, { it.base }))
                }
                SortFields.PRICE -> {
                    list?.sortedWith(compareBy({ it.price.toDouble() }, { it.base }))
                }
                SortFields.CHANGE -> {
                    list?.sortedWith(compareBy({ it.get24hVariation() }, { it.base }))
                }
            }

    /**
     * Numeric keys are negated so larger values come first, while ties still break on base A-to-Z:
     * volumes 9, 5 (ZRX) and 5 (ADA) sort as 9, ADA, ZRX.
     */
    fun sortDescending(list: List<TickerItem>?, sortFields: SortFields) =
            when (sortFields) {
                SortFields.NAME -> {
                    list?.sortedWith(DescendingBaseComparator<TickerItem>())
                }
                SortFields.VOLUME -> {
                    list?.sortedWith(compareBy({ -it.getVolume() }, { it.base }))
                }
                SortFields.PRICE -> {
                    list?.sortedWith(compareBy({ -it.price.toDouble() }, { it.base }))
                }
                SortFields.CHANGE -> {
                    list?.sortedWith(compareBy({ -it.get24hVariation() }, { it.base }))
                }
            }

    fun setQuoteCurrency(quote: String) {
        quoteCurrency = quote

        filterByQuery(query)
    }

    /**
     * Stores the field and direction for later filter runs. A null list makes map yield null,
     * which RxJava rejects, so StackTraceConsumer gets the error and nothing is posted.
     */
    fun applySort(list: List<TickerItem>?, sortField: SortFields, isDescending: Boolean) {
        this.sortField = sortField
        this.isDescending = isDescending

        // One thread for every sort, so lists are posted in the order they were asked for.
        Observable.just(isDescending)
                .map(SortedListMapper<Boolean, List<TickerItem>?>(this, list, sortField))
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(TickerListPoster(this), StackTraceConsumer.instance)
                .addTo(disposables)
    }

    fun observeTickers() {
        MarketDataCache.observeTickerItems()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(TickerPoster(this), StackTraceLogger.instance)
                .addTo(disposables)
    }

    /**
     * Null is stored as an empty string, and an empty query matches every pair because
     * contains("") is true.
     */
    fun filterByQuery(query: String?) {
        this.query = query ?: ""

        // Example: quote "ETH" and query "bt" keep BTC/ETH, since the quote matches ignoring case
        // and "bt" is in the base.
        MarketDataCache.copyTickerItems()
                .asSequence()
                .filter { if (quoteCurrency == null) it.isFavorite else it.quote.equals(quoteCurrency, true) }
                .filter { query == null || it.base.contains(query, true) || it.quote.contains(query, true) }
                .toList()
                .apply {
                    applySort(this, sortField, isDescending)
                }
    }

    fun clearQuote() {
        // Null means the favourite pairs of every quote; the list is re-filtered with the current
        // query.
        quoteCurrency = null

        filterByQuery(query)
    }

    /**
     * Disposes every pending sort and the ticker subscription.
     */
    override fun onCleared() {
        disposables.clear()
    }

}
