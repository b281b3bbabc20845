/*
 * Shows a user's open orders and closed order history in two RecyclerViews, each with its own
 * adapter and endless-scroll listener, and lets the user switch between them with a radio group.
 * In onViewCreated it connects LiveData from the activity-shared TradeViewModel and the
 * fragment-scoped OrdersViewModel to observer classes that receive this fragment, then wires the
 * lists, radio group, swipe-to-refresh and retry view to listener classes that also hold the
 * fragment. Those helpers call back into the public adapters and scroll listeners, the order
 * action sheet and the two empty-state updaters, which write the flags the layout binds to.
 */
package com.beldarex.features.trade.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.beldarex.exchange.R
import com.beldarex.model.OrderHistory

import app.common.simpleHandleApiError
import app.main.ItemClickSupport
import app.databinding.OpenOrdersBinding as OrdersHolder
import app.trade.view.TradeViewModel
import app.trade.editorder.CloseOrdersScrollListener
import app.trade.editorder.OpenOrdersScrollListener
import app.trade.editorder.OrderClickListener
import app.trade.editorder.OrderHistoryAdapter
import app.trade.editorder.OrderMenuListener
import app.trade.editorder.OrderTypeRadioListener
import app.trade.editorder.OrderUpdateObserver
import app.trade.editorder.OrdersRefreshListener
import app.trade.editorder.OrdersRetryListener
import app.trade.editorder.OpenOrdersViewModel as OrdersViewModel
import app.trade.editorder.PairChangeObserver
import app.trade.editorder.ViewTypeObserver
import app.ui.EndlessScrollListener
import app.ui.RecyclerSpacingDecoration

import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import tr.xip.errorview.ErrorView

import unnamed.OrdersObserver

class OrdersFragment : Fragment() {

  /**
   * Koin scopes this view model to this fragment, so it is separate for each fragment instance.
   */
  val ordersViewModel: OrdersViewModel by viewModel()

  lateinit var tradeViewModel: TradeViewModel
  lateinit var openOrdersAdapter: OrderHistoryAdapter
  lateinit var closedOrdersAdapter: OrderHistoryAdapter
  lateinit var openScrollListener: EndlessScrollListener
  lateinit var closedScrollListener: EndlessScrollListener

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Fetched from the host activity's scope so this fragment shares pair and order state with
    // sibling screens; it must be set here, before onViewCreated registers observers on it.
    tradeViewModel = getSharedViewModel()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {

    val binding: OrdersHolder = DataBindingUtil.inflate(inflater, R.layout.fragment_orders_new, container, false)
    binding.viewModel = ordersViewModel
    // Using the view lifecycle stops bound LiveData updates once the view is destroyed, even if
    // the fragment itself lives on.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Each observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
    // and registered again when the view is recreated.
    tradeViewModel.selectedPair.observe(viewLifecycleOwner, PairChangeObserver(this))
    // The first argument selects which of the shared observer's two cases handles the update
    tradeViewModel.orderHistories.observe(viewLifecycleOwner, OrdersObserver(0, this))
    tradeViewModel.latestOrder.observe(viewLifecycleOwner, OrderUpdateObserver(this))
    ordersViewModel.orderHistory.observe(viewLifecycleOwner, OrdersObserver(1, this))
    ordersViewModel.viewType.observe(viewLifecycleOwner, ViewTypeObserver(this))
    ordersViewModel.errorEvent.observe(viewLifecycleOwner, Observer { requireContext().simpleHandleApiError(it) })

    // The layout must give this list a LinearLayoutManager: a missing view or manager yields null,
    // and the cast to the non-null type throws. The adapter starts with an empty list, and the
    // scroll listener is created here so it can be attached below.
    openOrdersAdapter = requireView().findViewById<RecyclerView>(R.id.open_order_list)
        ?.layoutManager.let { it as LinearLayoutManager }.let { manager ->
      OrderHistoryAdapter(arrayListOf())
          .also { openScrollListener = OpenOrdersScrollListener(this, manager, manager) }
    }.also { adapter ->

      requireView().findViewById<RecyclerView>(R.id.open_order_list)?.run {
        this.adapter = adapter
        addItemDecoration(RecyclerSpacingDecoration.Builder().apply {
          setMargins(16, 0, 16, 0)
          dividerHeight = density * 1
          dividerColor = ContextCompat.getColor(context, R.color.darkGray)
        }.build())
        addOnScrollListener(openScrollListener)
        // Only the open list gets item clicks; the closed list below is display-only.
        ItemClickSupport.from(this).itemClickListener = OrderClickListener(this@OrdersFragment)
      }
    }

    // Same construction as the open list, with its own scroll listener type and no item click
    // handler.
    closedOrdersAdapter = requireView().findViewById<RecyclerView>(R.id.closed_order_list)
        ?.layoutManager.let { it as LinearLayoutManager }.let { manager ->
      OrderHistoryAdapter(arrayListOf())
          .also { closedScrollListener = CloseOrdersScrollListener(this, manager, manager) }
    }.also { adapter ->
      requireView().findViewById<RecyclerView>(R.id.closed_order_list)?.run {
        this.adapter = adapter
        addItemDecoration(RecyclerSpacingDecoration.Builder().apply {
          setMargins(16, 0, 16, 0)
          dividerHeight = density * 1
          dividerColor = ContextCompat.getColor(context, R.color.darkGray)
        }.build())
        addOnScrollListener(closedScrollListener)
      }

    }

    requireView().findViewById<RadioGroup>(R.id.status_radio_group)
        ?.setOnCheckedChangeListener(OrderTypeRadioListener(this))

    requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        ?.setOnRefreshListener(OrdersRefreshListener(this))

    requireView().findViewById<ErrorView>(R.id.login_require_view)
        ?.setRetryListener(OrdersRetryListener(this))
  }

  internal fun showOrderActions(history: OrderHistory) {

    // The sheet lists the editable-order menu, and the listener keeps the tapped history so any
    // chosen action applies to that order.
    BottomSheetBuilder(context, R.style.AppTheme_BottomSheetDialog_Custom).apply {
      setMode(BottomSheetBuilder.MODE_LIST)
      setMenu(R.menu.menu_bottom_order_editable)
      setItemClickListener(OrderMenuListener(this@OrdersFragment, history))
    }.createDialog().show()
  }

  /**
   * With 0 items, hasOpenOrders is false and noOrders true; with 3 items, hasOpenOrders is true and
   * noOrders false.
   */
  fun updateOpenOrdersEmptyState() = openOrdersAdapter.orders.size
      .let { itemCount ->
        ordersViewModel.run {
          // The title is set to the no-orders text whatever the item count.
          title.value = getString(R.string.exchange_open_order_no_orders)
          hasOpenOrders.value = itemCount != 0
          // Open orders always reset hasClosedOrders to false.
          hasClosedOrders.value = false
          noOrders.value = itemCount == 0
        }
      }

  /**
   * hasOpenOrders is always false here. With 5 items, hasClosedOrders is true and noOrders false;
   * with 0, the reverse.
   */
  fun updateClosedOrdersEmptyState() = closedOrdersAdapter.orders.size
      .let { itemCount ->
        ordersViewModel.run {
          // Shares the noOrders flag with the open-order updater; whichever updater ran last
          // decides which message and list state the layout shows.
          title.value = getString(R.string.exchange_open_order_no_history)
          hasOpenOrders.value = false
          hasClosedOrders.value = itemCount != 0
          noOrders.value = itemCount == 0
        }
      }

  /**
   * Names the two lists the fragment can show, open orders and closed history.
   */
  enum class ViewType {
    OPEN, CLOSE
  }
}
