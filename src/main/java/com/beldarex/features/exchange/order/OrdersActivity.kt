package com.beldarex.features.exchange.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.main.ItemClickSupport
import app.main.LockAwareActivity
import app.main.PreferenceStore
import app.main.Utils
import app.api.SocketFeeds
import app.main.api.getOpenOrders
import app.main.api.getOrderHistory
import app.main.common.getTradingRepository
import app.main.common.makeSnackbar
import app.main.common.simpleHandleApiError
import app.exchange.orders.CancelOrderConsumer
import app.exchange.orders.ErrorLogConsumer
import app.exchange.orders.HistoryLoadMoreListener
import app.exchange.orders.LoadErrorConsumer
import app.main.features.exchange.orders.NoOpItemClickListener
import app.exchange.orders.OpenLoadMoreListener
import app.main.features.exchange.orders.OrderItemClickListener
import app.exchange.orders.OrderItemLongClickListener
import app.exchange.orders.OrdersLoadConsumer
import app.exchange.orders.OrdersPageConsumer
import app.main.features.exchange.orders.OrdersRefreshAction
import app.main.features.exchange.orders.OrdersRefreshRunnable
import app.exchange.orders.OrdersRefreshTask
import app.exchange.orders.OrdersUpdateConsumer
import app.exchange.orders.PageErrorConsumer
import app.exchange.orders.RefreshListener
import app.exchange.orders.StatusCheckedChangeListener
import app.main.features.shared.orders.OrderHistoryAdapter
import app.enummap.mixed.PositionChangeListener
import com.beldarex.exchange.R
import com.beldarex.features.trade.order.EditOrderActivity
import com.beldarex.model.OrderHistory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_orders.*
import rx.withLoading

/**
 * Screen that shows orders in one RecyclerView and switches between open orders and history with a
 * radio group. It keeps both lists in memory and points the single adapter at whichever list the
 * checked tab needs.
 */
class OrdersActivity : LockAwareActivity(), OrderHistoryAdapter.OnOrderItemChangeListener,
    PositionChangeListener {

    /**
     * One adapter serves both tabs. It is reset to null in onCreate and built lazily by
     * applyOpenOrders or applyClosedOrders, for whichever tab is checked when its data first
     * arrives.
     */
    private var adapter: OrderHistoryAdapter? = null
    /**
     * This class never assigns these four values; it only reads them back through the load-more
     * listeners' onProvideCursor and onProvidePage.
     */
    var openCursor: Int? = null
    var historyCursor: Int? = null
    var openPage: Int? = null
    var historyPage: Int? = null

    /**
     * The open-orders list is replaced by a fresh copy or appended to by applyOpenOrders, and
     * edited in place by mergeOrders.
     */
    internal var openOrders: MutableList<OrderHistory> = mutableListOf()
    private var closedOrders: MutableList<OrderHistory> = mutableListOf()
    /**
     * Every Rx subscription goes here. clear in onPause disposes them but keeps the container
     * usable, so onResume can add new ones.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Rebinds the shared adapter to the checked tab's list. Long clicks always open
        // OrderItemLongClickListener, but item clicks do something only on the open tab; history
        // gets NoOpItemClickListener. If no adapter exists yet, only the empty state is refreshed.
        fun updateOrderList(activity: OrdersActivity) {
            activity.adapter?.let { adapter ->
                adapter.orderHistoryList = activity.currentOrders()

                ItemClickSupport.from(activity.findViewById(R.id.order_list)).apply {
                    longItemClickListener = OrderItemLongClickListener(activity)
                    // getStatusIndex returns only 0 or 1, so these two branches cover every case.
                    when (activity.getStatusIndex()) {
                        0 -> {
                            itemClickListener = OrderItemClickListener(activity)
                            adapter.loadMoreListener = activity.openLoadMoreListener
                        }
                        1 -> {
                            itemClickListener = NoOpItemClickListener
                            adapter.loadMoreListener = activity.historyLoadMoreListener
                        }
                    }
                }

                // A full notify is needed because the whole list reference was swapped, not single
                // items.
                adapter.notifyDataSetChanged()
            }

            // This runs even with a null adapter, so the empty message still matches the checked
            // tab.
            activity.updateEmptyState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orders)
        setSupportActionBar(toolbar)

        // Forces the first apply call after creation to build a new adapter for this layout's
        // order_list, instead of reusing one tied to an old view.
        adapter = null

        order_list.addItemDecoration(
            DividerItemDecoration(order_list.context, DividerItemDecoration.VERTICAL)
        )

        status_radio_group.setOnCheckedChangeListener(StatusCheckedChangeListener(this))

        swipe_refresh_layout.setOnRefreshListener(RefreshListener(this))
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(this, R.color.cobinGreen))
    }

    override fun onPause() {
        super.onPause()
        // The loads, cancels and socket feed started while visible stop here; onResume starts them
        // again.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // On each resume both lists are fetched again from their first page and the socket feed is
        // subscribed anew, replacing what onPause dropped.
        reloadOrders()
        subscribeOrders()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 1 matches editOrder. RESULT_OK shows a success snackbar and
        // RESULT_FIRST_USER a failure one. Any other result, such as RESULT_CANCELED, shows
        // nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                makeSnackbar(
                    this,
                    true,
                    Utils.getString(R.string.exchange_msg_order_succeed),
                    window.decorView
                ).show()
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                makeSnackbar(
                    this,
                    false,
                    Utils.getString(R.string.exchange_msg_order_failed),
                    window.decorView
                ).show()
            }
        }
    }

    override fun editOrder(order: OrderHistory) {
        val intent = Intent(this, EditOrderActivity::class.java)
        // For putExtra to accept it, OrderHistory must fit one of its overloads, such as
        // Parcelable or Serializable.
        intent.putExtra("order", order)
        startActivityForResult(intent, 1)
    }

    override fun onPositionChanged(orderId: String, firstPage: Boolean) {
        // Only a change on the first page causes a reload of both lists; other pages are left as
        // they are.
        if (firstPage) {
            reloadOrders()
        }
    }

    internal fun cancelOrder(orderId: String) {
        // The cancel result is delivered on the main thread. CancelOrderConsumer receives the
        // order id, errors go to ErrorLogConsumer, and OrdersRefreshRunnable runs only if the
        // stream completes.
        val orders = withLoading(
            true,
            getTradingRepository(this).cancelOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
        )
            .subscribe(
                CancelOrderConsumer(this, orderId),
                ErrorLogConsumer,
                OrdersRefreshRunnable(this)
            )
        disposables.add(orders)
    }

    private fun loadOpenOrders(page: Int?) {
        // Pages of 50 orders; a null page loads the first one
        val disposable = withLoading(
            true,
            getTradingRepository(this)
                .getOpenOrders(page = page, limit = 50)
                .observeOn(AndroidSchedulers.mainThread())
        )
            .doFinally(OrdersRefreshAction(0, this))
            .subscribe(
                OrdersPageConsumer(this, page),
                PageErrorConsumer,
                OrdersRefreshAction(1, this)
            )
        disposables.add(disposable)
    }

    /**
     * The adapter holds this listener while the open tab is shown; whatever page it passes to
     * onLoadMore is loaded.
     */
    private val openLoadMoreListener = object : OpenLoadMoreListener {
        override fun onProvideCursor(): Int? = this@OrdersActivity.openCursor

        override fun onProvidePage(): Int? = this@OrdersActivity.openPage

        override fun onLoadMore(page: Int?) {
            loadOpenOrders(page)
        }
    }

    private val historyLoadMoreListener = object : HistoryLoadMoreListener {
        override fun onProvidePage(): Int? = this@OrdersActivity.historyPage

        override fun onProvideCursor(): Int? = this@OrdersActivity.historyCursor

        // The value arrives named cursor but is passed to loadOrderHistory as its page argument.
        override fun onLoadMore(cursor: Int?) {
            loadOrderHistory(cursor)
        }
    }

    /**
     * This method should be idempotent.
     */
    internal fun mergeOrders(newList: List<OrderHistory>) {
        // Each incoming order is looked up by orderId in both lists, and indices are recomputed
        // per item, so duplicates inside newList collapse into one entry. Open orders are replaced
        // in place or prepended. Closed orders leave the open list and are replaced in or
        // prepended to the closed list. Orders that are neither are skipped. Example: open [A,B],
        // closed [], incoming B closed gives open [A] and closed [B]; applying it again changes
        // nothing. The adapter is not notified here; updateOrderList does that.
        newList.forEach { newOrder ->
            val orderId = newOrder.orderId
            val oldOpenOrderIndex =
                this.openOrders.indexOfFirst { orderHistory -> orderHistory.orderId == orderId }
            val oldClosedOrderIndex =
                this.closedOrders.indexOfFirst { orderHistory -> orderHistory.orderId == orderId }

            if (newOrder.isOpen) {
                if (oldOpenOrderIndex >= 0) {
                    this.openOrders[oldOpenOrderIndex] = newOrder
                } else {
                    this.openOrders.add(0, newOrder)
                }
            } else if (newOrder.isClosed) {
                if (oldOpenOrderIndex >= 0) {
                    this.openOrders.removeAt(oldOpenOrderIndex)
                }
                if (oldClosedOrderIndex >= 0) {
                    this.closedOrders[oldClosedOrderIndex] = newOrder
                } else {
                    this.closedOrders.add(0, newOrder)
                }
            }
        }
    }

    /**
     * When shouldAppend is false, the list becomes a copy of orders. The adapter is touched only
     * while the open tab is checked; otherwise the data is just stored for a later tab switch.
     */
    internal fun applyOpenOrders(orders: List<OrderHistory>, shouldAppend: Boolean = false) {
        if (shouldAppend) {
            openOrders.addAll(orders)
        } else {
            openOrders = orders.toMutableList()
        }

        if (getStatusIndex() == 0) {
            val adapterInternal = adapter
            if (adapterInternal == null) {
                // First data for a checked open tab: the adapter is built over openOrders with the
                // open load-more listener and attached to the list.
                adapter = OrderHistoryAdapter(
                    this,
                    openOrders,
                    order_list,
                    openLoadMoreListener
                )
                order_list.adapter = adapter
            } else {
                if (shouldAppend) {
                    // Only the new page is handed over, because openOrders already holds it after
                    // addAll above.
                    adapterInternal.addOrderHistory(orders)
                } else {
                    // The loading flag and the listener are reset because the adapter may still
                    // show a finished page or the history tab's listener.
                    adapterInternal.isLoadMoreLoading = false
                    adapterInternal.orderHistoryList = openOrders
                    adapterInternal.loadMoreListener = openLoadMoreListener
                }
            }
            updateEmptyState()
        }
    }

    /**
     * Mirror of applyOpenOrders for the history list. It acts on the adapter only while tab 1 is
     * checked.
     */
    internal fun applyClosedOrders(orders: List<OrderHistory>, shouldAppend: Boolean = false) {
        if (shouldAppend) {
            closedOrders.addAll(orders)
        } else {
            closedOrders = orders.toMutableList()
        }

        if (getStatusIndex() == 1) {
            val adapterInternal = adapter
            if (adapterInternal == null) {
                adapter = OrderHistoryAdapter(
                    this,
                    closedOrders,
                    order_list,
                    historyLoadMoreListener
                )
                order_list.adapter = adapter
            } else {
                if (shouldAppend) {
                    adapterInternal.addOrderHistory(orders)
                } else {
                    adapterInternal.isLoadMoreLoading = false
                    adapterInternal.orderHistoryList = closedOrders
                    adapterInternal.loadMoreListener = historyLoadMoreListener
                }
            }
            updateEmptyState()
        }
    }

    private fun loadOrderHistory(page: Int?) {
        val disposable = withLoading(
            true,
            getTradingRepository(this)
                .getOrderHistory(page = page, limit = 50)
                .observeOn(AndroidSchedulers.mainThread())
        )
            .subscribe(
                OrdersLoadConsumer(this, page),
                LoadErrorConsumer,
                OrdersRefreshTask(this)
            )
        disposables.add(disposable)
    }

    internal fun reloadOrders() {
        // Both first pages are requested at once; each result arrives through its own consumer, in
        // no fixed order.
        loadOpenOrders(null)
        loadOrderHistory(null)
    }

    // 0 while open orders are shown, 1 for the order history
    private fun getStatusIndex(): Int {
        // Any id other than open_radio_btn, including -1 when no button is checked, counts as
        // history.
        val radioButtonId = status_radio_group.checkedRadioButtonId
        return when (radioButtonId) {
            R.id.open_radio_btn -> 0
            else -> 1
        }
    }

    private fun currentOrders(): List<OrderHistory> {
        val radioButtonId = status_radio_group.checkedRadioButtonId
        // This uses the same mapping as getStatusIndex, so the list chosen and the index chosen
        // always agree.
        return when (radioButtonId) {
            R.id.open_radio_btn -> openOrders
            else -> closedOrders
        }
    }

    private fun updateEmptyState() {
        // A missing adapter counts as empty, and the message text depends on the checked tab.
        if (adapter != null && adapter!!.orderHistoryList.isNotEmpty()) {
            order_list.visibility = View.VISIBLE
            no_order_text.visibility = View.GONE
        } else {
            order_list.visibility = View.GONE
            no_order_text.text = Utils.getString(
                when (getStatusIndex()) {
                    0 -> R.string.exchange_open_order_no_orders
                    else -> R.string.exchange_open_order_no_history
                }
            )
            no_order_text.visibility = View.VISIBLE
        }
    }

    internal fun subscribeOrders() {
        // The live order feed is subscribed only when a jwt is stored. Its errors go through
        // simpleHandleApiError, and without a jwt no subscription is added.
        if (PreferenceStore.instance.jwt != null) {
            val subscription = withLoading(
                true,
                SocketFeeds.ordersObservable()
                    .observeOn(AndroidSchedulers.mainThread())
            )
                .subscribe(OrdersUpdateConsumer(this), Consumer(this::simpleHandleApiError))
            disposables.add(subscription)
        }
    }
}
