package com.beldarex.api

import app.api.ApiService
import app.api.WebRepository
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET

/**
 * The exchange's web endpoints, relative to ApiService.webUrl. Both return the raw body text,
 * which WebRepository's mappers parse.
 */
interface WebApiService {

  /**
   * Builds a fresh Retrofit on every call, on the same HTTP client setup as the API.
   */
  object WebRepositoryProvider {
    fun provideRepository(): WebRepository {
      return WebRepository(Retrofit.Builder()
          .client(ApiService.createHttpClient())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(ScalarsConverterFactory.create())
          .baseUrl(ApiService.webUrl)
          .build()
          .create(WebApiService::class.java))
    }
  }

  /**
   * A JSON array of campaigns.
   */
  @GET("campaigns")
  fun getCampaigns(): Observable<String>

  /**
   * A JSON object with the caller's ip, country and state.
   */
  @GET("geoip")
  fun getGeoIp(): Observable<String>
}
