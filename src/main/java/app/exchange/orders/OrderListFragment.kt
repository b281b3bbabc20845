/*
 * Shows a trading pair's open orders and its order history in one RecyclerView, switched by a
 * radio group, with paged loading, pull-to-refresh and live merging of order events. Selecting a
 * pair resets both lists and the page counters, then fetches page 1 of open orders. Order events
 * from the shared MarketViewModel are merged into the cached lists and the visible tab is redrawn.
 * The adapter is built by the first fetch result for the visible tab, and until then refresh only
 * updates the empty-state view. Every network subscription goes into one CompositeDisposable,
 * which is cleared when the view is destroyed.
 */
package app.exchange.orders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.main.ItemClickSupport
import app.main.PreferenceStore
import app.main.NumberUtils
import app.api.SocketFeeds
import app.common.applySchedulers
import app.common.getTradingRepository
import app.common.makeSnackbar
import app.common.simpleHandleApiError
import app.exchange.BaseExchangeFragment
import app.exchange.MarketViewModel
import app.ui.RecyclerSpacingDecoration
import com.beldarex.exchange.R
import com.beldarex.features.trade.order.EditOrderActivity
import app.enummap.mixed.OrderHistoryAdapter
import app.enummap.mixed.PositionChangeListener
import com.beldarex.model.OrderHistory
import com.beldarex.model.TradingPair
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_orders.*
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class OrderListFragment : BaseExchangeFragment(), OrderHistoryAdapter.OnOrderItemChangeListener, PositionChangeListener {

    companion object {
        private const val REQUEST_ORDER_EDITED = 1
        /**
         * Page size sent with every open-order and history request.
         */
        private const val PAGE_LIMIT = 50
    }

    /**
     * Page most recently asked for by the paging flow; load-more bumps it before requesting, so a
     * second trigger finds it ahead of lastOpenPage and does not fetch again.
     */
    private var openPage: Int? = null
    /**
     * Page of the latest successful open-order response; null before any response and after an
     * unpaged reload. Load-more fetches only while openPage is below it.
     */
    private var lastOpenPage: Int? = null

    /**
     * Left null by pair selection, so the history load-more check below is skipped until a page is
     * set.
     */
    private var historyPage: Int? = null
    private var lastHistoryPage: Int? = null

    private lateinit var viewModel: MarketViewModel

    private var openOrders: MutableList<OrderHistory> = ArrayList()
    private var historyOrders: MutableList<OrderHistory> = ArrayList()

    private val disposables = CompositeDisposable()
    private var adapter: OrderHistoryAdapter? = null

    private val openLoadMoreListener = object : OrderHistoryAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            // 1. depend on `lastOpen(History)Page' to verify that we have more page to fetch,
            //    since it will always be updated after successful response
            // 2. depend on `(open|history)Page' to not duplicate call requests, since it will
            //    be updated in this very call, before request
            openPage?.let {
                // With openPage 1 and lastOpenPage still null (request pending), the fallback
                // makes this 1 < 1, which is false, so an unknown last page never starts a fetch.
                if (it < (lastOpenPage ?: it)) {
                    openPage = openPage!! + 1
                    fetchOpenOrders(openPage)
                    return
                }
            }

            // Reached when no further page is fetched; the adapter's load-more flag is cleared
            // only while the open tab is shown.
            if (currentStatusIndex() == 0) {
                (order_list.adapter as OrderHistoryAdapter).loadMoreRequested = false
            }
        }
    }
    private val historyLoadMoreListener = object : OrderHistoryAdapter.OnLoadMoreListener {
        override fun onLoadMore() {
            // 1. depend on `lastOpen(History)Page' to verify that we have more page to fetch,
            //    since it will always be updated after successful response
            // 2. depend on `(open|history)Page' to not duplicate call requests, since it will
            //    be updated in this very call, before request
            historyPage?.let {
                // With historyPage null, as pair selection leaves it, this block is skipped and
                // only the flag reset below runs.
                if (it < (lastHistoryPage ?: it)) {
                    historyPage = historyPage!! + 1
                    fetchHistoryOrders(historyPage)
                    return
                }
            }

            if (currentStatusIndex() == 1) {
                (order_list.adapter as OrderHistoryAdapter).loadMoreRequested = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_orders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new pair discards the adapter and both lists and restarts paging: open orders from
        // page 1, history without a page.
        viewModel.selectedPair.observe(viewLifecycleOwner, Observer {
            // With no adapter, refresh below only updates the empty view, and the next open-order
            // result builds a fresh adapter.
            adapter = null
            openOrders = ArrayList()
            historyOrders = ArrayList()

            openPage = 1

            lastOpenPage = null
            historyPage = null
            lastHistoryPage = null

            refresh()

            fetchOpenOrders(openPage)

            fetchPositions()
        })

        // Pushed order updates are merged into the cached lists instead of being refetched, then
        // the visible tab is redrawn.
        viewModel.orderEvents.observe(viewLifecycleOwner, Observer {
            mergeOrders(it)
            refresh()
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Disposing pending requests keeps their callbacks from touching the destroyed view's
        // widgets.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = null
        order_list.addItemDecoration((RecyclerSpacingDecoration.Builder()).apply {
            setMargins(16, 0, 16, 0)
            dividerHeight = density * 1
            dividerColor = ContextCompat.getColor(requireActivity(), R.color.darkGray)
        }.build())

        // Switching tabs only redraws from the cached lists, while a swipe reloads both lists from
        // the server.
        status_radio_group.setOnCheckedChangeListener { _, _ -> refresh() }
        swipe_refresh_layout.setOnRefreshListener { refreshOrdersIfLoggedIn() }
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.cobinGreen))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK shows a success snackbar and RESULT_FIRST_USER a failure one; other result
        // codes show nothing.
        if (requestCode == REQUEST_ORDER_EDITED) {
            if (resultCode == Activity.RESULT_OK) {
                context?.let {
                    it.makeSnackbar(
                            true,
                            NumberUtils.getLocalizedString(R.string.exchange_msg_order_succeed),
                            view!!)
                            .show()
                }
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                context?.let {
                    it.makeSnackbar(
                            false,
                            NumberUtils.getLocalizedString(R.string.exchange_msg_order_failed),
                            view!!)
                            .show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set here because onViewCreated, which runs later, observes it; reading the lateinit
        // before this would throw.
        viewModel = getSharedViewModel()
    }

    private fun refreshOrdersIfLoggedIn() {
        // Without a stored JWT nothing is requested.
        if (PreferenceStore.getInstance().jwt == null) {
            return
        }

        // A null page means an unpaged reload: the success handlers then replace each list and set
        // its last page to null.
        fetchOpenOrders(null)
        fetchHistoryOrders(null)
    }

    // init | refresh
    override fun refresh() {
        // The cached list of the checked tab is rebound and its click and load-more behaviour
        // installed.
        adapter?.let {
            it.orderHistoryList = currentOrders()
            val clickSupport = ItemClickSupport.from(order_list)
            // Long presses are consumed and do nothing.
            clickSupport.itemLongClickListener = ItemClickSupport.OnItemLongClickListener { _: RecyclerView, _: Int, _: View ->
                true
            }

            if (currentStatusIndex() == 0) {
                clickSupport.itemClickListener = ItemClickSupport.OnItemClickListener { _, position, _ ->
                    if (position < openOrders.size) {
                        openOrders[position]
                    } else {
                        null
                    }?.let(::openEditOrder)
                }

                it.loadMoreListener = openLoadMoreListener
            } else if (currentStatusIndex() == 1) {
                // History rows ignore taps.
                clickSupport.itemClickListener = ItemClickSupport.OnItemClickListener { _, _, _ -> }

                it.loadMoreListener = historyLoadMoreListener
            }

            it.notifyDataSetChanged()
        }

        updateEmptyView()
    }

    private fun mergeOrders(orderHistories: List<OrderHistory>) {
        // Upserts each order by orderId. For example, a closed order found at index 2 of
        // openOrders and absent from history is removed there and inserted at index 0 of
        // historyOrders; orders neither open nor closed are ignored.
        orderHistories.forEach { order ->
            val oId = order.orderId

            var o = openOrders.indexOfFirst { it.orderId == oId }
            var i = historyOrders.indexOfFirst { it.orderId == oId }

            when {
                order.isOpen -> {
                    if (o >= 0) {
                        openOrders[o] = order
                    } else {
                        openOrders.add(0, order)
                    }
                }
                order.isClosed -> {
                    if (o >= 0) {
                        openOrders.removeAt(o)
                    }

                    if (i >= 0) {
                        historyOrders[i] = order
                    } else {
                        historyOrders.add(0, order)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun showOpenOrders(orderHistories: List<OrderHistory>, isLoadMore: Boolean = false) {
        // Load-more appends the page; a full load replaces the list with a new mutable copy.
        if (isLoadMore) {
            openOrders.addAll(orderHistories)
        } else {
            openOrders = orderHistories.toMutableList()
        }

        // The cached list always updates, but the view only changes while the open tab is showing.
        if (currentStatusIndex() == 0) {
            // If no adapter exists yet, the first result for the open tab builds one around the
            // open list and attaches it.
            adapter?.let {
                // add to view
                if (isLoadMore) {
                    it.addOrderHistory(orderHistories)
                } else {
                    // A full reload resets the pending load-more flag and rebinds the adapter to
                    // the open list and listener, since the history tab may have swapped them.
                    it.loadMoreRequested = false
                    it.orderHistoryList = openOrders
                    it.loadMoreListener = openLoadMoreListener
                }
            } ?: run {
                // create view
                adapter = OrderHistoryAdapter(this, openOrders, order_list, openLoadMoreListener)
                order_list.adapter = adapter
            }

            updateEmptyView()
        }
    }

    private fun fetchOpenOrders(page: Int?) {
        val ctx = context ?: return

        val repository = ctx.getTradingRepository()
        // The page is passed through as given, so null asks without a page number.
        val o = repository.getOpenOrders(viewModel.selectedPair.value?.tradingPairId, PAGE_LIMIT, page)
                ?.subscribeOn(Schedulers.io())

        // doFinally stops the refresh spinner after success or error alike.
        val disposable = o?.let { applySchedulers(true, it) }
                ?.doFinally { swipe_refresh_layout?.isRefreshing = false }
                ?.subscribe({
                    // Recorded on success only; page != null marks the result as a page to append
                    // rather than a full reload.
                    lastOpenPage = page
                    showOpenOrders(it.orders.map { order -> OrderHistory.generateFromOrdersResponse(order) }, page != null)
                }, {
                    // Errors are printed and reported through the activity, and the lists keep
                    // their previous contents.
                    it.printStackTrace()
                    activity?.simpleHandleApiError(it)
                }, {
                    // On completion the visible tab is redrawn from the cached lists.
                    refresh()
                })

        disposable?.let { disposables.add(it) }
    }

    private fun showHistoryOrders(orderHistories: List<OrderHistory>, isLoadMore: Boolean = false) {
        if (isLoadMore) {
            historyOrders.addAll(orderHistories)
        } else {
            // Mirrors showOpenOrders for the history list and history tab.
            historyOrders = orderHistories.toMutableList()
        }

        // The view only changes while the history tab is showing; otherwise only the cache is
        // updated.
        if (currentStatusIndex() == 1) {
            adapter?.let {
                // add to view
                if (isLoadMore) {
                    it.addOrderHistory(orderHistories)
                } else {
                    it.loadMoreRequested = false
                    it.orderHistoryList = historyOrders
                    it.loadMoreListener = historyLoadMoreListener
                }
            } ?: run {
                // create view
                adapter = OrderHistoryAdapter(this, historyOrders, order_list, historyLoadMoreListener)
                order_list.adapter = adapter
            }

            updateEmptyView()
        }
    }

    private fun fetchHistoryOrders(page: Int?) {
        val ctx = context ?: return

        val repository = ctx.getTradingRepository()
        val o = repository.getOrderHistory(viewModel.selectedPair.value?.tradingPairId, PAGE_LIMIT, page)
                ?.subscribeOn(Schedulers.io())

        val disposable = o?.let { applySchedulers(true, it) }
                ?.subscribe({
                    // Recorded on success only; a non-null page makes the result append to the
                    // history list.
                    lastHistoryPage = page
                    showHistoryOrders(it.orders.map { order -> OrderHistory.generateFromOrdersResponse(order) }, page != null)
                }, {
                    it.printStackTrace()
                    activity?.simpleHandleApiError(it)
                }, {
                    // The refresh spinner is stopped in the completion callback.
                    swipe_refresh_layout?.isRefreshing = false
                })

        disposable?.let { disposables.add(it) }
    }

    private fun updateEmptyView() {
        // The empty state shows when there is no adapter or its list is empty, with a message
        // chosen by the checked tab.
        if (adapter != null && adapter!!.orderHistoryList.size > 0) {
            order_list.visibility = View.VISIBLE
            no_order_text.visibility = View.GONE
        } else {
            order_list.visibility = View.GONE
            no_order_text.text = NumberUtils.getLocalizedString(if (currentStatusIndex() == 0)
                R.string.exchange_open_order_no_orders
            else
                R.string.exchange_open_order_no_history)
            no_order_text.visibility = View.VISIBLE
        }
    }

    /**
     * 0 for the open button, 1 for any other state, including no button checked.
     */
    private fun currentStatusIndex() =
            if (status_radio_group.checkedRadioButtonId == R.id.open_radio_btn) 0 else 1

    private fun currentOrders() =
            if (status_radio_group.checkedRadioButtonId == R.id.open_radio_btn) openOrders else historyOrders

    fun openEditOrder(order: OrderHistory) {
        val intent = Intent(context, EditOrderActivity::class.java)
        // The order travels under the key "order"; the result comes back to onActivityResult with
        // REQUEST_ORDER_EDITED.
        intent.putExtra("order", order)
        startActivityForResult(intent, REQUEST_ORDER_EDITED)
    }

    private fun fetchPositions() {
        // Positions are requested only with a stored JWT; errors go to the activity's handler.
        if (PreferenceStore.getInstance().jwt == null) {
            return
        }

        val disposable = applySchedulers(true,
                requireActivity().getTradingRepository().getAllOpenPositions()
                        .subscribeOn(Schedulers.io())
        )
                .subscribe({
                }, requireActivity()::simpleHandleApiError)
        disposables.add(disposable)
    }

    fun onPairSelected(tickerPair: TradingPair) {
    }

    fun cancelOrder(orderId: String) {
        val ctx = context ?: return

        val o = ctx.getTradingRepository().cancelOrder(orderId)
                ?.subscribeOn(Schedulers.io())

        val disposable = o?.let { applySchedulers(true, it) }
                ?.subscribe({
                    // On success the cancelled order is dropped locally instead of refetching;
                    // isLoadMore false replaces the open list with the filtered copy.
                    showOpenOrders(openOrders.filter { order -> order.orderId != orderId })
                }, {
                    it.printStackTrace()
                    activity?.simpleHandleApiError(it)
                }, {
                    refresh()
                })

        disposable?.let { disposables.add(it) }
    }

    override fun onPositionChanged(orderId: String, isClosed: Boolean) {
        // Only a closed position triggers a reload of both lists.
        if (isClosed) {
            refreshOrdersIfLoggedIn()
        }
    }
}
