/*
 * Exposes system info and version lists from ApiService. Both are fetched on io and delivered on
 * the main looper.
 */
package app.api

import android.os.Looper
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SystemRepository(private val apiService: ApiService) {
    fun getInfo(): Observable<Response.Result> =
            apiService.getSystemInfo()
                    .map {
                        it.result
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))

    /**
     * The raw version response is a string parsed by ResultParser; parse failures reach the
     * subscriber as onError on the main thread.
     */
    fun getVersion(): Observable<List<Response.Version>> =
            apiService.getSystemVersion()
                    .map(ResultParser)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
}
