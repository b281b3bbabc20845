/*
 * Wraps each ApiService call in an Observable that does the network work on the RxJava io
 * scheduler and delivers results on the Android main looper, with messages posted as asynchronous
 * so they are not held behind display sync barriers. Most methods then unwrap the response with
 * map steps, so callers see only the inner result or one of its fields. Nothing is cached: each
 * call or property read builds a new chain, and no request starts until it is subscribed.
 */
package app.api

import android.os.Looper
import com.beldarex.model.Preference
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.model.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserRepository(private val apiService: ApiService) {

    /**
     * Being a getter, each read returns a fresh Observable, so two subscriptions to two reads
     * issue two requests; UserJsonParser converts the raw response into a User.
     */
    val userInfo: Observable<User>
        get() = apiService.getUserInfo().map(UserJsonParser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * Unwraps in two steps, response to result to preferences; under RxJava 2 a null at either
     * step ends the stream with an error instead of emitting.
     */
    fun getPreferences(): Observable<Preference> {
        return apiService.getPreferences().map(Response::result).map(Response.Result::preferences)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * PriceAlertsMapper turns the raw response into the alert list; as with userInfo, every read
     * starts a new chain.
     */
    val priceAlerts: Observable<List<Response.PriceAlert>>
        get() = apiService.getPriceAlerts().map(PriceAlertsMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    fun getCobPoints(): Observable<Response.CobPoint> {
        return apiService.getCobPoints().map(Response::result).map(Response.Result::cobPoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }


    fun updatePreferences(requestBody: Preference): Observable<Response.Result> {
        return apiService.updatePreferences(requestBody).map(Response::result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    fun addPriceAlert(requestBody: Request.PriceAlert): Observable<Response.Result> {
        return apiService.createPriceAlert(requestBody).map(Response::result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Unlike the other writes, no map is applied, so the caller receives the whole Response.
     */
    fun deletePriceAlert(priceAlertId: String): Observable<Response> {
        return apiService.cancelPriceAlert(priceAlertId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    fun updatePriceAlert(priceAlertId: String, requestBody: Request.PriceAlert): Observable<Response.Result> {
        return apiService.editPriceAlert(priceAlertId, requestBody).map(Response::result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }

    /**
     * Unwraps the redeem response the same way getCobPoints does, yielding the updated CobPoint.
     */
    fun claimCobPoints(): Observable<Response.CobPoint> {
        return apiService.redeemCobPoints().map(Response::result).map(
                Response.Result::cobPoint).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
    }
}
