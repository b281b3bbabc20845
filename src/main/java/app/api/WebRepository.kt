/*
 * Wraps the web API calls in Rx chains that apply two mapping steps to each response, run upstream
 * on the IO scheduler and deliver on the Android main thread. The subscribeOn after the maps still
 * moves the API call itself to IO. AndroidSchedulers.from with async true posts results as
 * asynchronous messages, which sync barriers do not hold back.
 */
package app.api

import android.os.Looper
import com.beldarex.api.WebApiService
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WebRepository(private val beldarexApiService: WebApiService) {

  fun getCampaigns(): Observable<List<Response.Campaign>> {
    return this.beldarexApiService.getCampaigns()
            .map(CampaignsMapper1())
            .map(CampaignsMapper2())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
  }


  fun getGeoIp(): Observable<Response.GeoIp> {
    return this.beldarexApiService.getGeoIp()
            .map(GeoIpMapper1())
            .map(GeoIpMapper2())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
  }



}
