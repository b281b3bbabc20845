/*
 * Shows the user's orders in two tabs, open and history, chosen by a radio group, with one shared
 * adapter. loadOpenOrders and loadHistoryOrders fetch pages of 50 from the trading repository into
 * openOrders and historyOrders and record a paging cursor for each list. applyOpenOrders and
 * applyHistoryOrders push a page into the adapter only when their tab is selected; populateOrders
 * repoints the adapter when the tab changes. When a jwt is stored, a socket feed merges live order
 * updates into both lists. Every subscription goes into one CompositeDisposable that onPause
 * clears, and onResume reloads both first pages and restarts the feed.
 */
package app.enummap.mixed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.api.SocketFeeds
import app.common.applySchedulers
import app.common.getTradingRepository
import app.common.makeSnackbar
import app.common.simpleHandleApiError
import app.main.BaseFragment
import app.main.ItemClickSupport
import app.main.PreferenceStore
import app.main.NumberUtils
import com.beldarex.exchange.R
import com.beldarex.features.trade.order.EditOrderActivity
import com.beldarex.model.OrderHistory
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_orders.*

class OrdersFragment2 : BaseFragment(), OrderHistoryAdapter.OnOrderItemChangeListener, PositionChangeListener {

    // Stays null until the first page for the selected tab arrives; both tabs then share it, and
    // its list and loadMoreListener are swapped on tab change.
    private  var adapter: OrderHistoryAdapter? = null

    // Each cursor holds the orderId of the last order in the latest page, as an Int, and is passed
    // back as the page argument; it becomes null when a page is empty or that id is not numeric.
    internal var openOrdersCursor: Int? = null
    internal var historyOrdersCursor: Int? = null

    // Each is set only by a first-page load, from the first order in that page.
    internal var openOrdersLatestId: Int? = null
    internal var historyOrdersLatestId: Int? = null

    var openOrders: MutableList<OrderHistory> = mutableListOf()
    var historyOrders: MutableList<OrderHistory> = mutableListOf()

    private val disposables = CompositeDisposable()

    // Each listener is created once and is handed back to the adapter whenever its tab is shown.
    private val openOrdersListener: LoadPreviousPageListener = LoadPreviousPageListener(this)

    private val historyOrdersListener: LoadNextPageListener = LoadNextPageListener(this)

    // Request code 1 is the one onActivityResult checks.
    fun openEditOrder(order: OrderHistory) {
        val intent = Intent(context, EditOrderActivity::class.java)
        intent.putExtra("order", order)
        startActivityForResult(intent, 1)
    }

    // Both lists reload only when orderSide is true; a false value is ignored.
    override fun onPositionChanged(orderId: String, orderSide: Boolean) {
        if (orderSide) {
            reloadOrders()
        }
    }

    /**
     * On success the order is dropped locally right away, and both lists reload once the call
     * completes. On an error the message is shown and both lists reload as well.
     */
    fun cancelOrder(orderId: String) {
        // With no context, nothing is sent and no list changes.
        context?.let {
            it.getTradingRepository().cancelOrder(orderId)
                    ?.subscribeOn(Schedulers.io())
                    ?.let { observable -> applySchedulers(true, observable) }
                    ?.subscribe({ _ ->
                        openOrders.removeAll { order -> order.orderId == orderId }
                        context?.let { context ->
                            context.makeSnackbar(true, NumberUtils.getLocalizedString(R.string.exchange_cancel_order_successful), view!!).show()
                        }
                    }, { error ->
                        error.printStackTrace()
                        activity?.simpleHandleApiError(error)
                        reloadOrders()
                    }, { reloadOrders() })
                    ?.let { disposable -> disposables.add(disposable) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_orders, container, false)
    }

    // Clearing the adapter makes the next page that arrives for the selected tab build a new
    // adapter and attach it to order_list.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = null

        order_list.setHasFixedSize(true)
        order_list.addItemDecoration(DividerItemDecoration(order_list.context, DividerItemDecoration.VERTICAL))
        // The first updateEmptyView still sees the previous tab's list; populateOrders calls it
        // again after the swap.
        status_radio_group.setOnCheckedChangeListener { _, _ ->
            updateEmptyView()
            populateOrders()
        }
        // Pull-to-refresh restarts both lists from their first page.
        swipe_refresh_layout.setOnRefreshListener { reloadOrders() }
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.cobinGreen))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // onPause clears every subscription, so the page loads and the feed must be started again here
    // on each resume.
    override fun onResume() {
        super.onResume()
        reloadOrders()
        fetchOrders()
    }

    // Clearing cancels in-flight page loads and the feed, so no result is applied while paused,
    // and the container can still take new subscriptions.
    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    private fun fetchOrders() {
        // Without a jwt, no live updates arrive and the lists change only by reload or paging.
        if (PreferenceStore.instance.jwt == null) {
            return
        }
        // listOfNotNull turns each message into zero or one order, so a message without an update
        // merges nothing but still repopulates.
        val feed = applySchedulers(true, SocketFeeds.watchOrders().subscribeOn(Schedulers.io())
                .map { response -> listOfNotNull(response.update).map(OrderHistory.Companion::generateFromOrdersObject) })
        disposables.add(feed.subscribe({ orders: List<OrderHistory> ->
            mergeOrderUpdates(orders)
            populateOrders()
        }, requireActivity()::simpleHandleApiError))
    }

    // Shows the orders of the selected tab in the existing adapter
    private fun populateOrders() {
        // With no adapter yet, only the empty view is updated.
        adapter?.let { adapter ->
            adapter.orderHistoryList = getVisibleOrders()
            val itemClickSupport = ItemClickSupport.from(order_list)
            itemClickSupport.itemLongClickListener = OrderLongClickListener(this)
            // The click action and paging listener depend on the tab, so both are set again
            // on every call.
            if (getSelectedTab() == 0) {
                itemClickSupport.itemClickListener = OrderClickListener(this)
                adapter.loadMoreListener = openOrdersListener
            } else if (getSelectedTab() == 1) {
                // History rows get EmptyItemClickListener in place of the click that opens the
                // order editor.
                itemClickSupport.itemClickListener = EmptyItemClickListener
                adapter.loadMoreListener = historyOrdersListener
            }
            // The scroll listener's pending flag lives in the adapter.
            adapter.loadMoreRequested = false
        }

        updateEmptyView()
    }

    // A null cursor asks for the first page; the two requests run on their own and may finish in
    // either order.
    private fun reloadOrders() {
        loadOpenOrders(null)
        loadHistoryOrders(null)
    }

    internal fun loadOpenOrders(cursor: Int?) {
        context?.let {
            // Only this load turns the refresh indicator on; both loads turn it off on error or
            // completion.
            it.getTradingRepository().getOpenOrders(limit = 50, page = cursor)
                    .map { result -> result.orders.map(OrderHistory.Companion::generateFromOrdersResponse) }
                    ?.subscribeOn(Schedulers.io())
                    ?.let { observable -> applySchedulers(true, observable) }
                    ?.doOnSubscribe { swipe_refresh_layout.isRefreshing = true }
                    ?.subscribe({ orders ->
                        val isLoadMore = cursor != null
                        // Example: a first page with ids "120" down to "71" sets the latest id to
                        // 120 and the cursor to 71; a later call with 71 appends the next page.
                        if (!isLoadMore) {
                            openOrdersLatestId = orders.firstOrNull()?.orderId?.toIntOrNull()
                        }
                        // Overwritten on every page, and set to null when a page comes back empty.
                        openOrdersCursor = orders.lastOrNull()?.orderId?.toIntOrNull()
                        applyOpenOrders(orders, isLoadMore)
                    }, { error ->
                        error.printStackTrace()
                        swipe_refresh_layout.isRefreshing = false
                        activity?.simpleHandleApiError(error)
                    }, { swipe_refresh_layout.isRefreshing = false })
                    ?.let { disposable -> disposables.add(disposable) }
        }
    }

    // Appends a further page or replaces the list on a reload; the list is kept even when the
    // other tab is shown, so populateOrders can show it after a switch.
    private fun applyOpenOrders(orderHistory: List<OrderHistory>, isLoadMore: Boolean = false) {
        if (isLoadMore) {
            this@OrdersFragment2.openOrders.addAll(orderHistory)
        } else {
            // A reload installs a new list object, which is why the adapter is given openOrders
            // again below.
            this@OrdersFragment2.openOrders = orderHistory.toMutableList()
        }

        if (getSelectedTab() == 0) {
            if (adapter != null) {
                if (isLoadMore) {
                    // Only the new page goes to the adapter.
                    adapter!!.addOrderHistory(orderHistory)
                } else{
                    // Resets the adapter's pending flag so scrolling can ask for a further page
                    // after a reload.
                    adapter!!.loadMoreRequested = false
                    adapter!!.orderHistoryList = this@OrdersFragment2.openOrders
                    adapter!!.loadMoreListener = openOrdersListener
                }
            } else {
                // The first data for the selected tab creates the shared adapter with this list
                // and listener.
                adapter = OrderHistoryAdapter(this@OrdersFragment2, this@OrdersFragment2.openOrders, order_list, openOrdersListener)
                order_list.adapter = adapter
            }
            updateEmptyView()
        }
    }

    internal fun loadHistoryOrders(cursor: Int?) {
        context?.let {
            // Unlike loadOpenOrders, this load does not turn the refresh indicator on, but it
            // turns it off when it ends.
            it.getTradingRepository().getOrderHistory(limit = 50, page = cursor)
                    .map { result -> result.orders.map(OrderHistory.Companion::generateFromOrdersResponse) }
                    ?.subscribeOn(Schedulers.io())
                    ?.let { observable -> applySchedulers(true, observable) }
                    ?.subscribe({ orders ->
                        val isLoadMore = cursor != null
                        if (!isLoadMore) {
                            historyOrdersLatestId = orders.firstOrNull()?.orderId?.toIntOrNull()
                        }
                        historyOrdersCursor = orders.lastOrNull()?.orderId?.toIntOrNull()
                        applyHistoryOrders(orders, isLoadMore)
                    }, { error ->
                        error.printStackTrace()
                        swipe_refresh_layout.isRefreshing = false
                        activity?.simpleHandleApiError(error)
                    }, { swipe_refresh_layout.isRefreshing = false })
                    ?.let { disposable -> disposables.add(disposable) }
        }
    }

    // Same rules as applyOpenOrders, for the history tab (1).
    private fun applyHistoryOrders(orderHistory: List<OrderHistory>, isLoadMore: Boolean = false) {
        if (isLoadMore) {
            this@OrdersFragment2.historyOrders.addAll(orderHistory)
        } else {
            this@OrdersFragment2.historyOrders = orderHistory.toMutableList()
        }

        if (getSelectedTab() == 1) {
            if (adapter != null) {
                if (isLoadMore) {
                    adapter!!.addOrderHistory(orderHistory)
                } else {
                    adapter!!.loadMoreRequested = false
                    adapter!!.orderHistoryList = historyOrders
                    adapter!!.loadMoreListener = historyOrdersListener
                }
            } else {
                adapter = OrderHistoryAdapter(this@OrdersFragment2, historyOrders, order_list, historyOrdersListener)
                order_list.adapter = adapter
            }

            updateEmptyView()
        }
    }

    // Merges feed updates by orderId without touching cursors or the adapter. Example: a closed
    // order "42" found at open index 3 and absent from history is removed from openOrders and
    // inserted at history index 0. An order that is neither open nor closed is ignored.
    private fun mergeOrderUpdates(orderHistory: List<OrderHistory>) {
        for (order in orderHistory) {
            val orderId = order.orderId

            // Both indexes are found before either list changes, so removing from openOrders
            // cannot shift historyOrderIndex.
            val openOrderIndex = openOrders.indexOfFirst { it.orderId == orderId }
            val historyOrderIndex = historyOrders.indexOfFirst { it.orderId == orderId }

            if (order.isOpen) {
                if (openOrderIndex >= 0) {
                    openOrders[openOrderIndex] = order
                } else {
                    // A new open order goes to the top of the list.
                    openOrders.add(0, order)
                }
            } else if (order.isClosed) {
                if (openOrderIndex >= 0) {
                    openOrders.removeAt(openOrderIndex)
                }

                if (historyOrderIndex >= 0) {
                    historyOrders[historyOrderIndex] = order
                } else {
                    historyOrders.add(0, order)
                }
            }
        }
    }

    // 0 for the open orders tab, 1 for the order history tab
    internal fun getSelectedTab(): Int {
        // Any other checked id, or none checked, counts as the history tab.
        return if (status_radio_group.checkedRadioButtonId == R.id.open_radio_btn) 0 else 1
    }

    internal fun getVisibleOrders(): MutableList<OrderHistory> {
        // Returns the fragment's own list, not a copy.
        return if (status_radio_group.checkedRadioButtonId == R.id.open_radio_btn) openOrders else historyOrders
    }

    private fun updateEmptyView() {
        // The empty message depends on the tab and also shows while no adapter exists.
        if (adapter != null && adapter!!.orderHistoryList.size > 0) {
            order_list.visibility = View.VISIBLE
            no_order_text.visibility = View.GONE
        } else {
            order_list.visibility = View.GONE
            no_order_text.text = NumberUtils.getLocalizedString(if (getSelectedTab() == 0) R.string.exchange_open_order_no_orders else R.string.exchange_open_order_no_history)
            no_order_text.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK shows success and result code 1 shows failure; any other result, such as a
        // cancel, shows nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                context?.let {
                    it.makeSnackbar(true, NumberUtils.getLocalizedString(R.string.exchange_msg_order_succeed), view!!).show()
                }
            } else if (resultCode == 1) {
                context?.let {
                    it.makeSnackbar(false, NumberUtils.getLocalizedString(R.string.exchange_msg_order_failed), view!!).show()
                }
            }
        }
    }
}
