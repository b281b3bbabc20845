/*
 * Shows a web chart for the selected trading pair, with labels for the 24-hour volume, high and
 * low. onViewCreated sets up the web view and subscribes observers to the shared MarketViewModel;
 * these feed setTradingPair, updateOrders and updateTickerByPair. The fragment keeps its own copy
 * of the orders, merges each update into it, clears it on a pair change, and passes the whole list
 * to the web view after every change.
 */
package app.trade.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldarex.exchange.R
import com.beldarex.features.trade.chart.ChartWebView
import com.beldarex.model.ChartUser
import com.beldarex.model.OrderHistory
import com.beldarex.model.TradingPair
import app.common.formatDoubleWithDigits
import app.exchange.BaseExchangeFragment
import app.exchange.MarketViewModel
import app.main.NumberUtils
import app.main.PreferenceStore
import kotlinx.android.synthetic.main.chart_page.*
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class ChartFragment : BaseExchangeFragment(), ChartWebView.OnPageLoadingListener {

  lateinit var viewModel: MarketViewModel

  /**
   * Starts from the last pair saved in preferences, so the chart has a pair before the view model
   * sends one.
   */
  private var tradingPair: TradingPair = TradingPair.Builder(PreferenceStore.getInstance().lastTradingPair).build()
  private val orders: MutableList<OrderHistory> = mutableListOf()

  private fun resetTickerValues() {
    chart_volume.text = NumberUtils.primaryStringFlow()
    chart_high24h.text = NumberUtils.primaryStringFlow()
    chart_low24h.text = NumberUtils.primaryStringFlow()
  }

  fun updateTickerByPair(volume: String, high24h: String, low24h: String) {
    // Each value is parsed as a double and formatted with the pair's quote increment scale, so a
    // non-numeric string throws NumberFormatException.
    chart_volume.text = volume.toDouble().formatDoubleWithDigits(tradingPair.minQuoteIncrementScale())
    chart_high24h.text = high24h.toDouble().formatDoubleWithDigits(tradingPair.minQuoteIncrementScale())
    chart_low24h.text = low24h.toDouble().formatDoubleWithDigits(tradingPair.minQuoteIncrementScale())
  }

  fun setTradingPair(tradingPair: TradingPair) {
    // The id is sent to the web view even when the pair is unchanged, which refresh relies on; the
    // ticker and orders reset only on a real change.
    chart_web_view.setTradingPairId(tradingPair.tradingPairId)
    if (this.tradingPair != tradingPair) {
      this.tradingPair = tradingPair
      resetTickerValues()
      orders.clear()
      chart_web_view.setOrders(orders)
    }
  }

  /**
   * Merges by orderId: an open order replaces its entry, or goes to the front if it is new, and a
   * known closed order is removed. An unknown closed order leaves the list unchanged.
   */
  fun updateOrders(orders: List<OrderHistory>) {
    for (order in orders) {
      val orderIdx = this.orders.indexOfFirst { it.orderId == order.orderId }
      if (orderIdx != -1) {
        if (order.isOpen) {
          this.orders[orderIdx] = order
        } else if (order.isClosed) {
          this.orders.removeAt(orderIdx)
        }
      } else if (order.isOpen) {
        this.orders.add(0, order)
      }
    }
    chart_web_view.setOrders(this.orders)
  }

  override fun onPageLoadStarted() {
    chart_loading_progressbar?.visibility = View.VISIBLE
    error_msg?.visibility = View.GONE
  }

  override fun onPageLoadFinished() {
    println("Finished chart loading.")
    chart_loading_progressbar?.visibility = View.GONE
  }

  override fun refresh() {
    setTradingPair(tradingPair)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = getSharedViewModel()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.chart_page, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    resetTickerValues()
    chart_web_view?.apply {
      addPageLoadingListener(this@ChartFragment)
      setTradingPairId(tradingPair.tradingPairId)
      setDeviceId(PreferenceStore.getInstance().deviceId)
      setUser(ChartUser(PreferenceStore.getInstance().userInfo?.id ?: "", PreferenceStore.getInstance().userInfo?.email ?: ""))
    }
    viewModel.selectedPair.observe(viewLifecycleOwner, PairObserver(this))
    viewModel.openOrders.observe(viewLifecycleOwner, OrderListObserver(this))
    viewModel.tickerItem.observe(viewLifecycleOwner, TickerObserver(this))
  }
}
