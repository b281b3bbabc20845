/*
 * Hosts the order book screen: it takes the trade and order book view models from
 * getSharedViewModel, binds the book model into a data-binding layout, and in onViewCreated hands
 * this fragment to helper observers and listeners. The ask and bid adapters are built on the
 * fragment's own askItems and bidItems lists, so changes made to those lists in place are what the
 * adapters show.
 */
package com.beldarex.features.trade.book

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.databinding.DataBindingUtil

import com.beldarex.exchange.R
import com.beldarex.model.OrderBookItem

import app.databinding.RefreshableListBinding
import app.trade.orderbook.OrderBookViewModel
import app.trade.orderbook.TradeListAdapter
import app.trade.orderbook.OrderBookAdapter
import app.trade.orderbook.SwipeRefreshListener
import app.trade.orderbook.RefreshRunnable
import app.trade.orderbook.LoadingObserver
import app.trade.orderbook.PairObserver
import app.trade.orderbook.ListObserver
import app.trade.orderbook.HistoryObserver
import app.trade.orderbook.RadioCheckListener
import app.trade.orderbook.TradesObserver
import app.trade.view.TradeViewModel

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

import unnamed.OrderBookClickListener
import unnamed.OrderBookListObserver

class OrderBookFragment : Fragment() {

    @Suppress("MemberVisibilityCanBePrivate")
    internal lateinit var tradeViewModel: TradeViewModel
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var orderBookViewModel: OrderBookViewModel

    var updatePending: Boolean = false
    /**
     * Bound to the main looper, so posted refreshes run on the UI thread; the handler is not tied
     * to the view, which is why onDestroy has to clear it.
     */
    internal val handler = Handler(Looper.getMainLooper())
    internal val updateRunnable : Runnable = RefreshRunnable(this)

    @Suppress("MemberVisibilityCanBePrivate")
    internal val askItems : MutableList<OrderBookItem> = mutableListOf()
    @Suppress("MemberVisibilityCanBePrivate")
    internal val bidItems : MutableList<OrderBookItem> = mutableListOf()

    enum class ViewType {
        BOOK,
        HISTORY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both models come from getSharedViewModel, so they are shared with other fragments of the
        // host activity; they are fetched here because onCreateView already binds
        // orderBookViewModel.
        tradeViewModel = getSharedViewModel()
        orderBookViewModel = getSharedViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RefreshableListBinding>(inflater,
                R.layout.fragment_order_book, container, false)
        binding.model = orderBookViewModel
        // Using the view lifecycle lets bound LiveData stop updating the layout once the view is
        // destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a still-queued RefreshRunnable so it cannot run against this fragment after
        // destruction.
        handler.removeCallbacks(updateRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are tied to viewLifecycleOwner, so a recreated view registers fresh ones
        // without duplicates piling up on the shared models.
        tradeViewModel.loading.observe(viewLifecycleOwner,
                LoadingObserver(this)
        )
        tradeViewModel.selectedPair.observe(viewLifecycleOwner,
                PairObserver(this)
        )
        tradeViewModel.orderHistories.observe(viewLifecycleOwner,
                ListObserver(this)
        )

        tradeViewModel.latestOrder.observe(viewLifecycleOwner,
                HistoryObserver(this)
        )

        orderBookViewModel.askItems.observe(viewLifecycleOwner,
                OrderBookListObserver(0, this)
        )
        orderBookViewModel.bidItems.observe(viewLifecycleOwner,
                OrderBookListObserver(1, this)
        )
        orderBookViewModel.tradeItems.observe(viewLifecycleOwner,
                TradesObserver(this)
        )

        requireView().findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener(
                RadioCheckListener(this)
        )

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(
                SwipeRefreshListener(this)
        )

        // These three lists are configured only if the layout contains them; a missing id is
        // skipped by the safe call.
        requireView().findViewById<RecyclerView>(R.id.ask_book)?.let {
            it.setHasFixedSize(true)
            it.adapter = OrderBookAdapter(askItems)
        }

        requireView().findViewById<RecyclerView>(R.id.bid_book)?.let {
            it.setHasFixedSize(true)
            it.adapter = OrderBookAdapter(bidItems)
        }

        requireView().findViewById<RecyclerView>(R.id.trade_list)?.let {
            it.setHasFixedSize(true)
            // The trade list starts from its own empty list, which the fragment keeps no reference
            // to.
            it.adapter = TradeListAdapter(arrayListOf())
        }

        // Both buttons share OrderBookClickListener, told apart by index 0 for minus and 1 for
        // plus, the same pairing used for the ask and bid observers.
        requireView().findViewById<ImageButton>(R.id.minus).setOnClickListener(OrderBookClickListener(0, this))
        requireView().findViewById<ImageButton>(R.id.plus).setOnClickListener(OrderBookClickListener(1, this))
    }
}
