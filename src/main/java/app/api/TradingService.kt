/*
 * Wraps ApiService trading calls and unwraps each Response to the part callers need through small
 * mapper functions. Some methods subscribe on the io scheduler and deliver on the main looper with
 * asynchronous messages. placeOrder, cancelOrder, editOrder, getOrderHistory and getOpenOrders
 * return the ApiService stream without scheduler changes, so their callers choose the threads.
 */
package app.api

import android.os.Looper
import com.beldarex.model.Request
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TradingService(private val apiService: ApiService) {

    /**
     * Unwraps in two map steps, first from the response to its result and then to the positions
     * list. If either step yields null, RxJava fails the stream with a NullPointerException.
     */
    fun getAllOpenPositions(): Observable<List<Response.Position>> =
        apiService.getPositions()
            .map(LambdaFunctionAdapter { response: Response ->
                response.result
            })

            .map(LambdaFunctionAdapter { result: Response.Result ->
                result.positions
            })

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * The Boolean comes from ExecuteImmediatelyMapper applied to the check-order response.
     */
    fun checkOrder(checkOrder: Request.CheckOrder): Observable<Boolean> =
        apiService.checkOrder(checkOrder)
            .map(ExecuteImmediatelyMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Returns the raw placement response on whatever scheduler ApiService uses.
     */
    fun placeOrder(placeOrder: Request.PlaceOrder): Observable<Response> =
            apiService.placeOrder(placeOrder)

    /**
     * Returns the raw cancel response for the order id without thread switching.
     */
    fun cancelOrder(orderId: String): Observable<Response> =
            apiService.cancelOrder(orderId)

    /**
     * Sends the claim for the given pair on the io scheduler and delivers the raw response on the
     * main looper.
     */
    fun claimPosition(pair: String, claimPosition: Request.ClaimPosition): Observable<Response> =
            apiService.claimPosition(pair, claimPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Returns the raw edit response for the order id without thread switching.
     */
    fun editOrder(orderId: String, editOrder: Request.EditOrder): Observable<Response> =
            apiService.editOrder(orderId, editOrder)

    /**
     * Parameters left out are passed on as they stand, so getOrderHistory() calls
     * getOrderHistory(null, 50, null), and an explicit null limit sends null instead of 50.
     */
    fun getOrderHistory(orderId: String? = null,
                        limit: Int? = 50,
                        page: Int? = null): Observable<Response.Result> =

            apiService.getOrderHistory(orderId, limit, page)
                .map(OrderHistoryMapper)


    /**
     * Uses the same two-step unwrapping as getAllOpenPositions but ends at the single position for
     * the pair. getMarginBalances relies on this method.
     */
    fun getPosition(pair: String) : Observable<Response.Position> =
        apiService.getPosition(pair)
            .map(LambdaFunctionAdapter { response: Response ->
                response.result
            })
            .map(LambdaFunctionAdapter { result: Response.Result ->
                result.position
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))


    /**
     * A pair's margin balances are its position: base and quote sizes and what is on order.
     */
    fun getMarginBalances(pairId: String): Observable<Response.Position> = getPosition(pairId)

    /**
     * Defaults to page 1 with 50 entries, so getOpenOrders() calls getOrders(null, 50, 1).
     */
    fun getOpenOrders(beforeOrderId: String? = null,
                      limit: Int? = 50,
                      page: Int? = 1): Observable<Response.Result> =

            apiService.getOrders(beforeOrderId, limit, page)
                .map(OpenOrdersMapper)

    /**
     * Calls cancelPosition for the pair and unwraps the response to the order carried in its
     * result.
     */
    fun closePosition(pair: String): Observable<Response.Order> =
            apiService.cancelPosition(pair)
                .map(LambdaFunctionAdapter { response: Response ->
                    response.result
                })
                .map(LambdaFunctionAdapter { result: Response.Result ->
                    result.order
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Expects a raw JSON string body. JsonSizeMapper turns that body into the string at
     * result.size before delivery on the main looper.
     */
    fun getClaimable(pair: String): Observable<String> =
            apiService.getClaimableSize(pair)
                .map(JsonSizeMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
}
