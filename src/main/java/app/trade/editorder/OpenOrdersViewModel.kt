/*
 * Holds the orders screen state as LiveData. loadOrdersForPair decides the tab and may start a
 * history load, loadOrders fetches and posts orders, and cancelOrder sends a cancellation. Every
 * subscription joins one CompositeDisposable that onCleared disposes. Results arrive on io
 * threads, so values are set with postValue.
 */
package app.trade.editorder

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.TradingService
import app.common.setLiveValue
import app.kyc.OneShotLiveData
import app.main.PreferenceStore
import com.beldarex.features.trade.order.OrdersFragment
import com.beldarex.model.OrderHistory
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class OpenOrdersViewModel(
    private val tradingRepository: TradingService
) : ViewModel() {

    /**
     * Starts at 3 until loadOrdersForPair posts 0 or 1.
     */
    val tabPosition = MutableLiveData<Int>().apply {
        setLiveValue(3)
    }
    val viewType = MutableLiveData<OrdersFragment.ViewType>().apply {
        setLiveValue(OrdersFragment.ViewType.OPEN)
    }
    val orderHistory = MutableLiveData<List<OrderHistory>>()
    val title = MutableLiveData<String>()
    val noOrders = MutableLiveData<Boolean>()
    val hasOpenOrders = MutableLiveData<Boolean>()
    val hasClosedOrders = MutableLiveData<Boolean>()

    val hasSelectedPair = ObservableBoolean()

    /**
     * Receives errors from cancelOrder.
     */
    val errorEvent = OneShotLiveData<Throwable>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun cancelOrder(orderHistory: OrderHistory) {
        // The response is discarded and an error is posted to errorEvent, which the screen shows.
        // Both subscribe and observe use the io scheduler, so nothing here runs on the main
        // thread.
        tradingRepository.cancelOrder(orderId = orderHistory.orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                NoOpResponseConsumer,
                Consumer { errorEvent.postValue(it) }
            ).addTo(disposables)
    }

    fun loadOrdersForPair(tradingPair: TradingPair) {
        // True whenever a JWT is stored in preferences; the trading pair plays no part.
        val hasPair = PreferenceStore.instance.jwt != null
        if (hasPair != hasSelectedPair.get()) {
            hasSelectedPair.set(hasPair)
        }
        // With a JWT, tab 0 is posted and history is requested with 1 as its last argument.
        // Without one, tab 1 is posted and no request is made.
        if (hasSelectedPair.get()) {
            tabPosition.postValue(0)
            loadOrders(tradingPair = tradingPair, tabPosition = 1)
        } else {
            tabPosition.postValue(1)
        }
    }

    /**
     * Here the tabPosition parameter shadows the LiveData field, so the field is never touched; a
     * null pair returns without a request.
     */
    fun loadOrders(tradingPair: TradingPair?, tabPosition: Int) {
        if (tradingPair == null) return
        // Fetches at most 50 orders, passing the tab position as the page.
        tradingRepository
            .getOrderHistory(
                tradingPair.tradingPairId,
                50,
                tabPosition
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { result ->
                    postOrderHistory(result)
                },
                ThrowablePrinter
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        // Cancels pending cancel and history requests. Anything added later to the disposed
        // composite is disposed at once.
        disposables.dispose()
    }

    /**
     * Maps each response order in sequence and posts the list from the background thread. An empty
     * response posts an empty list.
     */
    private fun postOrderHistory(result: Response.Result) {
        orderHistory.postValue(result.orders.map {
            OrderHistory.generateFromOrdersResponse(it)
        })
    }
}
