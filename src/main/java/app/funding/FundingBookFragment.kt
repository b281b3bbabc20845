/*
 * Hosts the funding book screen: data binding wires the layout to FundingBookViewModel, and
 * onViewCreated attaches LiveData observers, list adapters and control listeners. The adapters are
 * built over the fragment's own askItems, bidItems and historyItems lists. The observers and
 * listeners reach views back through findCachedViewById. showPrivaLin sets the market state and
 * refreshes, but only once the fragment is added.
 */
package app.funding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.beldarex.exchange.R
import com.beldarex.model.FundingBookItem
import com.beldarex.model.FundingLoanItem
import app.databinding.OrderBookBinding
import funding.loan.ui.PrivaLinItem
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.OrderBookObserver

/**
 * Fragment showing the ask and bid funding books or the funding loan history.
 */
class FundingBookFragment : Fragment() {

    val viewModel: FundingBookViewModel by viewModel()

    val askItems: MutableList<FundingBookItem> = mutableListOf()
    val bidItems: MutableList<FundingBookItem> = mutableListOf()
    val historyItems: MutableList<FundingLoanItem> = mutableListOf()

    /**
     * Views looked up by id; emptied in onDestroyView so a recreated view hierarchy never gets
     * views from the old one.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Sets the loan ticker and refreshes the view model.
     */
    fun showPrivaLin(privaLinItem: PrivaLinItem) {
        // Calls made while the fragment is not added are dropped, leaving the market state
        // unchanged.
        if (!isAdded) {
            return
        }
        viewModel.marketState.value = privaLinItem
        viewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<OrderBookBinding>(
            inflater,
            R.layout.fragment_funding_book,
            parent,
            false
        )

        // bind the view model
        binding.apply {
            setViewModel(this@FundingBookFragment.viewModel)
            // With the view's lifecycle as owner, LiveData expressions in the layout update while
            // the view exists and stop once it is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.asks.observe(viewLifecycleOwner, OrderBookObserver(0, this))
        viewModel.bids.observe(viewLifecycleOwner, OrderBookObserver(1, this))
        viewModel.loanItems.observe(viewLifecycleOwner, FundingHistoryObserver(this))

        findCachedViewById<RecyclerView>(R.id.ask_book)?.apply {
            setHasFixedSize(true)
            adapter = FundingBookAdapter(askItems)
        }

        findCachedViewById<RecyclerView>(R.id.bid_book)?.apply {
            setHasFixedSize(true)
            adapter = FundingBookAdapter(bidItems)
        }

        // FundingHistoryObserver casts this adapter to FundingLoanAdapter and replaces its items,
        // so history_list must keep this adapter.
        findCachedViewById<RecyclerView>(R.id.history_list)?.apply {
            setHasFixedSize(true)
            adapter = FundingLoanAdapter(historyItems)
        }

        findCachedViewById<ImageButton>(R.id.minus)!!.onClick {
            viewModel.nextPeriod()
        }

        findCachedViewById<ImageButton>(R.id.plus)!!.onClick {
            viewModel.previousPeriod()
        }

        findCachedViewById<RadioGroup>(R.id.radio_group)!!.setOnCheckedChangeListener(
            FundingTabCheckListener(
                this
            )
        )

        findCachedViewById<SwipeRefreshLayout>(R.id.refresh_layout)!!.setOnRefreshListener(
            FundingRefreshListener(
                this
            )
        )
    }

    /**
     * Returns null before the view exists. A lookup that finds nothing stores null, which is tried
     * again on the next call. The cast to T is unchecked.
     */
    fun <T : View> findCachedViewById(id: Int): T? {
        var value = viewCache[id]
        if (value == null) {
            val root = view ?: return null
            value = root.findViewById<View>(id)
            viewCache[id] = value
        }
        return value as T?
    }
}
