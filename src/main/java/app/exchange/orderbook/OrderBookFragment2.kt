/*
 * Shows a two-page pager, an order book page and a trades page, fed by socket streams and by
 * observers on a shared market view model. onViewCreated builds the pager and registers observers
 * that are each given this fragment. subscribeOrderBook and subscribeTrades open Rx chains that
 * work on the io scheduler, push results into the page views and then reset them. Every Rx
 * subscription is collected in disposables, which is disposed only in onDestroy, so these chains
 * outlive the view.
 */
package app.exchange.orderbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.beldarex.exchange.R
import com.beldarex.features.exchange.ExchangeFragment
import com.beldarex.features.exchange.book.BookPage
import com.beldarex.model.BookResponse
import com.beldarex.model.TradingPair
import com.beldarex.widget.AppViewPager
import app.main.PreferenceStore
import app.api.SocketFeeds
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import app.common.applySchedulers
import app.exchange.BaseExchangeFragment
import app.exchange.MarketViewModel
import app.exchange.TradingPairView
import app.trading.sides.TradePageView

class OrderBookFragment2 : BaseExchangeFragment() {

    /**
     * Created on first access and needs the fragment to be attached, because requireActivity
     * throws otherwise; the view gets the activity only through a WeakReference.
     */
    val bookPageView by lazy { OrderBookView(WeakReference(requireActivity())) }
    val tradePageView by lazy { TradePageView(WeakReference(requireActivity())) }
    /**
     * Order matters: index 0 is the book page and index 1 the trades page, matching the indices
     * used in applyBookPage.
     */
    fun getPages() = arrayListOf<TradingPairView>(bookPageView, tradePageView)

    /**
     * Resets both pages; touching the lazy views here creates them if they do not exist yet.
     */
    override fun refresh() { getPages().forEach { it.reset() } }
    lateinit var viewModel: MarketViewModel
    lateinit var pagerAdapter: ExchangeFragment.ExchangePagerAdapter
    internal var disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the hosting activity rather than to this fragment, so the data outlives this
        // fragment's view.
        viewModel = getSharedViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.book_page_new, container, false)
    }

    internal fun applyBookPage(bookPage: BookPage) {
        when (bookPage) {
            // Switches pages without animation; swipe paging is disabled in onViewCreated, so
            // calls like this one are what change the page.
            BookPage.Book -> requireView().findViewById<AppViewPager>(R.id.exchange_book_pager).setCurrentItem(0, false)
            BookPage.History -> requireView().findViewById<AppViewPager>(R.id.exchange_book_pager).setCurrentItem(1, false)
        }
    }

    internal fun subscribeOrderBook(tradingPair: TradingPair) {
        // publish returns a ConnectableObservable, so nothing flows until connect at the end,
        // after both chains below are subscribed, and neither chain misses the first messages.
        val orderbookObservable = SocketFeeds.watchBooks().publish()
        // Applies a stored precision only when the stored value is non-empty.
        PreferenceStore.instance.lastBookPrecision.also {
            if (it.isNotEmpty()) {
                bookPageView.setPrecision(it)
            }
        }

        orderbookObservable
                .filter { it.snapshot != null }
                .map(PrecisionSetter(this, tradingPair))
                .filter { isAdded }
                .map(BookResponse::snapshot)
                .map(bookPageView::updateSnapshot)
                .subscribeOn(Schedulers.io())
                .let { applySchedulers(true, it) }
                .subscribe({ bookPageView.reset() }, Throwable::printStackTrace)
                .addTo(disposables)

        // Every update is mapped on arrival, but at most one reset per second reaches the view,
        // the last in each window; for example, ten updates within one second cause one reset.
        orderbookObservable
                .filter { isAdded && it.update != null }
                .map { it.update!! }
                .map(OrderBookMapper(this))
                .throttleLast(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .let { applySchedulers(true, it) }
                .subscribe({ bookPageView.reset() }, Throwable::printStackTrace)
                .addTo(disposables)

        // both chains share a single upstream subscription
        orderbookObservable.connect().addTo(disposables)
    }

    internal fun subscribeTrades(tradingPair: TradingPair) {
        // Throttles to 1000 ms when totalMemory is below 2000000000, otherwise to 500 ms.
        applySchedulers(true,
                applySchedulers(true, SocketFeeds.watchTrades().map(TradeListMapper(this, tradingPair)))
                        .subscribeOn(Schedulers.io())
                        .throttleLast(if (PreferenceStore.instance.totalMemory < 2000000000) 1000L else 500L, TimeUnit.MILLISECONDS))
                .subscribe(TradesSuccessHandler(this), TradesErrorHandler(this))
                .addTo(disposables)
    }

    override fun onDestroy() {
        // Stops every socket chain; a disposed CompositeDisposable disposes anything added later
        // straight away, so a subscription made after this would never deliver.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built from getPages, so the adapter holds the same lazy view instances that the Rx
        // chains update.
        pagerAdapter = ExchangeFragment.ExchangePagerAdapter(getPages())
        view.findViewById<AppViewPager>(R.id.exchange_book_pager).apply {
            adapter = pagerAdapter
            setPagingEnabled(false)
            clearOnPageChangeListeners()
        }
        view.findViewById<RadioGroup>(R.id.book_page_tab_radio_group).apply { setOnCheckedChangeListener(BookPageTabListener(this@OrderBookFragment2)) }

        with (viewModel) {
            // Tied to viewLifecycleOwner, so these observers stop at onDestroyView while the Rx
            // subscriptions keep running until onDestroy.
            selectedPair.observe(viewLifecycleOwner, TradingPairObserver(this@OrderBookFragment2))
            orderBookData.observe(viewLifecycleOwner, OrderBookObserver(this@OrderBookFragment2))
            favorites.observe(viewLifecycleOwner, PrecisionsObserver(this@OrderBookFragment2))
            lastTrade.observe(viewLifecycleOwner, BookSideObserver(this@OrderBookFragment2))
            tradesData.observe(viewLifecycleOwner, LoadingStateObserver(this@OrderBookFragment2))
            openOrders.observe(viewLifecycleOwner, OrdersObserver(this@OrderBookFragment2))
        }
    }
}
