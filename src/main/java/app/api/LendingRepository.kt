/*
 * Wraps each lending call of the API service in an Observable that does its network work on the Rx
 * IO scheduler and delivers results on the Android main looper. The list calls pass through mapper
 * functions that pull the entries out of the raw response, while the order, cancel and edit calls
 * hand back the raw Response. The repository holds no state besides the service, so its methods
 * can be called in any order.
 */
package app.api

import android.os.Looper
import com.beldarex.model.Request
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LendingRepository(val beldarexApiService: ApiService) {
    /**
     * subscribeOn(io) runs the request off the main thread. observeOn with async false posts
     * ordinary, not asynchronous, messages to the main looper, and delayError true lets queued
     * items reach the subscriber before an error. The same two operators close every method here.
     */
    fun getFundingOrders(): Observable<List<Response.FundingOrder>> = beldarexApiService
        .getOpenFundingOrders()
        .map(FundingsMapper())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), false), true)

    fun setAutoOffering(body: Request.AutoOffering): Observable<Response.AutoOffering?> =
        beldarexApiService
            .createAutoOffering(body)
            .map(AutoOfferingMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), false), true)

    fun placeFundingOrder(body: Request.FundingOrder): Observable<Response> = beldarexApiService
        .placeFundingOrder(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), false), true)

    fun deleteFundingOrder(currency: String): Observable<Response> = beldarexApiService
        .cancelAutoOffering(currency)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), false), true)

    fun modifyFundingOrder(fundingId: String, body: Request.FundingOrder): Observable<Response> = beldarexApiService
        .editFundingOrder(fundingId, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), false), true)

    fun getAutoOfferings(): Observable<List<Response.AutoOffering>> = beldarexApiService
        .getAutoOfferings()
        .map(AutoOfferingsMapper())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), false), true)

    fun closeLoan(loanId: String): Observable<Response> = beldarexApiService
        .cancelLoan(loanId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), false), true)

    fun closeFunding(fundingId: String): Observable<Response> = beldarexApiService
        .cancelFunding(fundingId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), false), true)
}
