/*
 * Keeps a funding order book, the user's open funding orders and a loan list for the symbol in
 * marketState, and exposes them as display rows through LiveData. Three socket feeds subscribed in
 * init write raw objects into askObjects, bidObjects, myOrders and loanObjects on io threads.
 * publishBooks and postLoanItems turn those lists into formatted rows with postValue. refresh
 * fetches the period and rate lists and a REST book snapshot. nextPeriod and previousPeriod step
 * through those lists, reloading the book and switching the socket precision, and all loads are
 * skipped while marketState has no symbol.
 */
package app.funding

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beldarex.model.FundingBookItem
import com.beldarex.model.FundingBookObject
import com.beldarex.model.FundingLoanItem
import com.beldarex.model.FundingLoanObject
import com.beldarex.model.OrdersEvent
import com.beldarex.model.Response
import com.beldarex.model.Side
import com.beldarex.model.State

import app.api.LendingRepository
import app.api.MarketRepository
import app.api.SocketFeeds

import app.common.applySchedulers
import app.common.formatBigDecimal
import app.common.formatDecimalWithGrouping
import app.common.formatPercentString
import app.common.formatTime
import app.common.setLiveValue

import funding.loan.ui.PrivaLinItem

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

class FundingBookViewModel constructor(val marketRepository: MarketRepository,
                                   val fundingRepository: LendingRepository) : ViewModel() {

    /**
     * Every load and own-order check reads the symbol from here; while it or its symbol is null
     * nothing is fetched and no row is flagged as own.
     */
    val marketState = MutableLiveData<PrivaLinItem>()
    val asks = MutableLiveData<List<FundingBookItem>>()
    val bids = MutableLiveData<List<FundingBookItem>>()
    val spread = MutableLiveData<String>()
    val selectedPeriod = MutableLiveData<String>()
    val loanItems = MutableLiveData<List<FundingLoanItem>>()

    val hasNextPeriod = MutableLiveData<Boolean>().apply { setLiveValue(true) }
    val hasPreviousPeriod = MutableLiveData<Boolean>().apply { setLiveValue(false) }

    val isAskLoading = MutableLiveData<Boolean>().apply { setLiveValue(true) }
    val isLoanLoading = MutableLiveData<Boolean>().apply { setLiveValue(false) }

    val selectedIndex = MutableLiveData<Int>()
    val precision = MutableLiveData<Int>()

    val disposables = CompositeDisposable()

    /**
     * Kept best rate first: mergeBook re-sorts asks ascending and bids descending after inserting
     * a level, while snapshots are stored in the order received, and publishBooks reads the first
     * entry of each as the best rate.
     */
    private val askObjects = CopyOnWriteArrayList<FundingBookObject>()
    private val bidObjects = CopyOnWriteArrayList<FundingBookObject>()
    /**
     * mergeLoans inserts loans it has not seen before at the front.
     */
    private val loanObjects = CopyOnWriteArrayList<FundingLoanObject>()
    /**
     * periods and rates are read with the same index, so they are used as parallel lists.
     */
    val periods = ArrayList<String>()
    val rates = ArrayList<String>()
    private val myOrders = ArrayList<Response.FundingOrder>()

    /**
     * Bound to the main looper, so the refresh runnable posted by updateBook runs on the main
     * thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = RefreshRunnable(this)

    init {
        applySchedulers(true, SocketFeeds.watchFundingBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()))
                .subscribe({ response ->
                    // A snapshot replaces the book; an update is merged into it.
                    response.snapshot?.let { replaceBook(it.asks, it.bids) }
                    response.update?.let { updateBook(it.asks, it.bids) }
                }, {
                    it.printStackTrace()
                }).addTo(disposables)
        applySchedulers(true, SocketFeeds.watchFundingOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()))
                .subscribe({ response ->
                    response.update?.let { updateOrder(it) }
                }, {
                    it.printStackTrace()
                }).addTo(disposables)
        // Snapshot and update are both merged, so a snapshot adds and replaces loans but never
        // removes ones absent from it.
        SocketFeeds.watchFundingLoans()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    it.snapshot?.let { loans -> this.mergeLoans(loans.toMutableList()) }
                    it.update?.let { loans -> this.mergeLoans(loans.toMutableList()) }
                }, {
                    it.printStackTrace()
                }).addTo(disposables)
    }

    /**
     * Only OPEN and FILLED change myOrders. A MODIFIED event for an unknown id is ignored, and every
     * event republishes the books so the own-order flags follow.
     */
    private fun updateOrder(order: Response.FundingOrder) {
        when (order.state) {
            State.OPEN -> {
                when (order.event) {
                    OrdersEvent.OPENED -> myOrders.add(order)
                    OrdersEvent.MODIFIED -> {
                        val index = myOrders.indexOfFirst { it.id == order.id }
                        if (index >= 0) {
                            myOrders[index] = order
                        }
                    }
                    else -> {
                    }
                }
            }
            State.FILLED -> {
                myOrders.removeAll {
                    it.id == order.id
                }
            }
            else -> {
            }
        }
        publishBooks()
    }

    /**
     * Publishes at once, unlike updateBook, which defers publishing.
     */
    private fun replaceBook(asks: List<FundingBookObject>, bids: List<FundingBookObject>) {
        askObjects.clear()
        askObjects.addAll(asks)
        bidObjects.clear()
        bidObjects.addAll(bids)
        publishBooks()
    }

    private fun updateBook(asks: List<FundingBookObject>, bids: List<FundingBookObject>) {
        mergeBook(askObjects, asks, Side.ASK)
        mergeBook(bidObjects, bids, Side.BID)
        // Coalesce bursts of book updates into a single publish
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, 500)
    }

    private fun replaceLoans(loans: List<FundingLoanObject>) {
        loanObjects.clear()
        loanObjects.addAll(loans.take(100))
        postLoanItems(loanObjects)
    }

    private fun loadFundingRates(selectRateBy: String?) {
        // With no symbol this does nothing; a null selectRateBy is sent as an empty string, which
        // is what refresh passes.
        marketState.value?.privaLin?.symbol?.also { currencyId ->
            applySchedulers(true, marketRepository.getFundingBook(currencyId, selectRateBy.orEmpty())
                    .observeOn(Schedulers.io())
                    .map(FundingBookResponseMapper(this)))
                    .subscribe({ (asks, bids) ->
                        replaceBook(asks, bids)
                    }, ErrorPrinter)
                    .addTo(disposables)
        }
    }

    /**
     * Matches by loanId: a known loan is replaced in place, an unknown one goes to index 0, and
     * the whole list is posted on each call.
     */
    private fun mergeLoans(loans: MutableList<FundingLoanObject>) {
        loans.forEach {
            loanObjects.firstOrNull { existing -> existing.loanId == it.loanId }
                    ?.also { existing -> loanObjects[loanObjects.indexOf(existing)] = it }
                    ?: loanObjects.add(0, it)
        }
        postLoanItems(loanObjects)
    }

    /**
     * Applies delta levels keyed by rate. For a matching rate, sizes and min/max periods are added
     * and the old count is kept; a sum of zero or less removes the level. Example: old size "5"
     * with incoming "2" becomes "7", while incoming "-5" sums to 0 and the level is removed.
     */
    private fun mergeBook(target: MutableList<FundingBookObject>, objects: List<FundingBookObject>, type: Side) {
        objects.forEach {
            target.firstOrNull { oldFundingBookObject -> oldFundingBookObject.rate == it.rate }?.also { oldFundingBookObject ->
                target.indexOf(oldFundingBookObject).also { index ->
                    val size = BigDecimal(oldFundingBookObject.size) + BigDecimal(it.size)
                    if (size > BigDecimal.ZERO)
                        target[index] = FundingBookObject(oldFundingBookObject.rate, oldFundingBookObject.count, size.toPlainString(),
                                (BigDecimal(oldFundingBookObject.minPeriod) + BigDecimal(it.minPeriod)).toPlainString(),
                                (BigDecimal(oldFundingBookObject.maxPeriod) + BigDecimal(it.maxPeriod)).toPlainString())
                    else
                        target.removeAt(index)
                }
            } ?: target.add(it).also {
                // An unmatched rate is appended and the whole list is re-sorted, so the first
                // entry stays the best rate.
                val list = ArrayList<FundingBookObject>()
                if (type == Side.ASK) {
                    list.addAll(target.sortedBy { it.rate })
                } else {
                    list.addAll(target.sortedByDescending { it.rate })
                }
                target.clear()
                target.addAll(list)
            }
        }
    }

    /**
     * True when any own order on the current symbol and side has a rate at or below this row's
     * rate, and no further below it than the selected period value. Example: row rate 0.0005,
     * order rate 0.0003 and selected "0.0002" give a difference of 0.0002, so the row is flagged.
     */
    private fun isOwnOrderAtRate(type: Side, rate: String): Boolean {
        return marketState.value?.privaLin?.symbol?.run {
            myOrders.any {
                it.currency == this && it.side == type && it.rate <= rate
                        && (BigDecimal(rate) - BigDecimal(it.rate)) <= selectedPeriod.value?.let { BigDecimal(it) }
            }
        } ?: false
    }

    /**
     * Amounts keep trailing zeros to four decimals, so the column lines up.
     */
    private fun postLoanItems(loans: List<FundingLoanObject>) {
        loanItems.postValue(loans.map { FundingLoanItem(it.loanId, it.period, Date(it.timestamp).formatTime(),
                BigDecimal(it.size).formatBigDecimal(4, trimZeros = false),
                it.rate.formatPercentString(4), it.side) }
        )
    }

    /**
     * index must lie in 0 until periods.size or the lookup throws; the values are assigned
     * directly, so this must run on the main thread. Example: with three periods, index 2 sets
     * hasNextPeriod false and hasPreviousPeriod true.
     */
    private fun selectPeriod(index: Int) {
        periods.indexOf(selectedPeriod.value)
        selectedPeriod.value = periods[index]
        hasNextPeriod.value = index < (periods.size - 1)
        hasPreviousPeriod.value = index > 0
    }

    fun publishBooks() {
        // Depth bars are scaled against the larger side's total size, so the deeper side reaches
        // 100 on its last row.
        val maxTotal = maxOf(
                askObjects.asSequence().map { it.size }
                        .fold(BigDecimal.ZERO) { total, size -> total + BigDecimal(size) },
                bidObjects.asSequence().map { it.size }
                        .fold(BigDecimal.ZERO) { total, size -> total + BigDecimal(size) }
        )
        var bidTotal = BigDecimal.ZERO
        // Each row's bar uses the running total. Example: bid sizes 2 and 3 with asks totalling 5
        // give maxTotal 5 and bars of 40 and 100.
        bids.postValue(bidObjects.map {
            bidTotal += BigDecimal(it.size)
            FundingBookItem(it.rate.formatPercentString(4), BigDecimal(it.size).formatBigDecimal(2),
                    bidTotal.formatBigDecimal(2), if (it.minPeriod == it.maxPeriod) it.minPeriod else
                "${it.minPeriod}-${it.maxPeriod}",
                    bidTotal.divide(maxTotal, 8, RoundingMode.HALF_UP).times(BigDecimal("100")).toInt(),
                    Side.BID, isOwnOrderAtRate(Side.BID, it.rate))
        })
        var askTotal = BigDecimal.ZERO
        // Same as bids, except that a zero maxTotal gives bars of 0 instead of dividing by zero.
        asks.postValue(askObjects.map {
            askTotal += BigDecimal(it.size)
            FundingBookItem(it.rate.formatPercentString(4), BigDecimal(it.size).formatBigDecimal(2),
                    askTotal.formatBigDecimal(2),  if (it.minPeriod == it.maxPeriod) it.minPeriod else
                "${it.minPeriod}-${it.maxPeriod}",
                    if (maxTotal.signum() != 0) {
                        askTotal.divide(maxTotal, 8, RoundingMode.HALF_UP)
                                .times(BigDecimal("100")).toInt()
                    } else 0,
                    Side.ASK, isOwnOrderAtRate(Side.ASK, it.rate))
        })
        // Spread is best ask minus best bid in percent, with a missing side counting as zero.
        // Example: ask 0.0003 and bid 0.0002 give 0.03 - 0.02 = 0.010000 before grouping.
        val askFirst = (askObjects.firstOrNull()?.rate?.let { BigDecimal(it).times(BigDecimal("100")) } ?: BigDecimal.ZERO)
        val bidFirst = bidObjects.firstOrNull()?.rate?.let { BigDecimal(it).times(BigDecimal("100")) } ?: BigDecimal.ZERO
        spread.postValue((askFirst - bidFirst).setScale(6, RoundingMode.HALF_UP).toPlainString().formatDecimalWithGrouping(6))
    }

    /**
     * Resets the period arrows and requests the period list; selectPeriod(0) runs only after
     * FundingRateMapper has handled the response. The direct value assignments require the main
     * thread.
     */
    fun refresh() {
        marketState.value?.privaLin?.symbol?.also { currencyId ->
            hasNextPeriod.value = true
            hasPreviousPeriod.value = false
            applySchedulers(true, marketRepository.getFundingBookCurrencies(currencyId)
                    .observeOn(Schedulers.io())
                    .map(FundingRateMapper(this)))
                    .subscribe({
                        // The first period is selected once the periods are known.
                        selectPeriod(0)
                    }, {
                        it.printStackTrace()
                    })
                    .addTo(disposables)
        }
        // Runs whether or not the symbol is set; loadFundingRates checks it again.
        loadFundingRates(null)
    }

    /**
     * Call only while hasNextPeriod is true. If the selected period is not in periods, index
     * becomes 0 and rates[index - 1] throws. The socket is told to move from the previous rate to
     * the new one.
     */
    fun nextPeriod() {
        marketState.value?.privaLin?.symbol?.also {
            val index = periods.indexOf(selectedPeriod.value) + 1
            selectPeriod(index)
            loadFundingRates(rates[index])
            SocketFeeds.changeFundingBookPrecision(rates[index - 1], rates[index], it)
        }
    }

    /**
     * Mirrors nextPeriod and requires hasPreviousPeriod, since from the first period index becomes
     * -1 and throws.
     */
    fun previousPeriod() {
        marketState.value?.privaLin?.symbol?.also {
            val index = periods.indexOf(selectedPeriod.value) - 1
            selectPeriod(index)
            loadFundingRates(rates[index])
            SocketFeeds.changeFundingBookPrecision(rates[index + 1], rates[index], it)
        }
    }

    /**
     * Disposes every subscription made in init and by the loaders.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
