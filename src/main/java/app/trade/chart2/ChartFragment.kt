/*
 * Shows the trading chart web view, with the ticker and chart view models bound to its layout.
 * Once the view is created, it sends the chart the trading pair, the device id and the current
 * user, and resends the user each time the stored user info changes. It then attaches observers
 * for the selected pair, the order history list and the latest order. These observers change the
 * orders list and pass it to the chart, and the user subscription is disposed when the view is
 * destroyed.
 */
package app.trade.chart2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.main.PreferenceStore
import app.databinding.TradeChartBinding
import app.trade.view.TradeViewModel

import com.beldarex.exchange.R
import com.beldarex.features.trade.chart.ChartWebView
import com.beldarex.model.ChartUser
import com.beldarex.model.OrderHistory
import com.beldarex.model.State

import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChartFragment : Fragment(), ChartWebView.OnPageLoadingListener {

    private val chartViewModel by viewModel<ChartViewModel>()
    /**
     * Scoped to the host activity rather than to this fragment.
     */
    private lateinit var tradeViewModel: TradeViewModel
    /**
     * Orders passed to the chart; updateOrder inserts new ones at the front.
     */
    internal val orders = mutableListOf<OrderHistory>()
    private var userChanges: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained in onCreate, before onCreateView binds it to the layout.
        tradeViewModel = getSharedViewModel { activity }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<TradeChartBinding>(
            inflater, R.layout.fragment_chart, container, false
        )
        binding.setTickerViewModel(tradeViewModel)
        binding.setChartViewModel(chartViewModel)
        // Lets the binding observe live data only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the user updates to the destroyed web view; the next onViewCreated subscribes
        // again.
        userChanges?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // this.view is the root returned by onCreateView, so the chart is found inside this
        // fragment's layout.
        this.view?.findViewById<ChartWebView>(R.id.chart_web_view)?.apply {
            // Until the selected pair reaches the view model, the pair just chosen (stored as the
            // last one); TradingPairObserver sets it when the pair changes.
            // (none yet on a first start: the page then loads with the pair the observer is given)
            (tradeViewModel.selectedPair.value?.tradingPairId ?: PreferenceStore.getInstance().lastTradingPair).takeIf { it.isNotEmpty() }?.let { setTradingPairId(it) }
            setDeviceId(PreferenceStore.getInstance().deviceId)
            // The user is stored after the log-in, often once this view exists: sent now and again each time it is stored.
            userChanges = PreferenceStore.getInstance().changes.startWith(PreferenceStore.KEY_USER_INFO)
                .filter { it == PreferenceStore.KEY_USER_INFO }.subscribe {
                    setUser(
                        ChartUser(
                            PreferenceStore.getInstance().userInfo?.id.orEmpty(),
                            PreferenceStore.getInstance().userInfo?.email.orEmpty()
                        )
                    )
                }
        }

        tradeViewModel.apply {

            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so a recreated view does not get duplicates.
            selectedPair.observe(viewLifecycleOwner, TradingPairObserver(this@ChartFragment))
            orderHistories.observe(viewLifecycleOwner, OrderListObserver(this@ChartFragment))
            latestOrder.observe(viewLifecycleOwner, OrderHistoryObserver(this@ChartFragment))
        }
    }

    override fun onPageLoadStarted() {}

    override fun onPageLoadFinished() {}

    /**
     * Merges one order update into orders. An unknown order is inserted at the front only when it
     * is new, queued or open and stamped within the last 10 seconds. A known order is replaced
     * while it is open and removed once it is closed; one that is neither stays unchanged.
     */
    fun updateOrder(orderHistory: OrderHistory) {
        val index = orders.indexOfFirst { it.orderId == orderHistory.orderId }
        if (index < 0) {
            // add order
            if ((orderHistory.status in arrayOf(
                    State.NEW, State.QUEUED, State.OPEN
                ) && orderHistory.timestamp > System.currentTimeMillis() - 10000)
            ) {
                orders.add(0, orderHistory)
            }
        } else {
            if (orderHistory.isOpen) {
                orders[index] = orderHistory
            } else if (orderHistory.isClosed) {
                orders.removeAt(index)
            }
        }

    }

}
