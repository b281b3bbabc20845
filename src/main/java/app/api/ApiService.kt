/*
 * Builds the Retrofit client for the exchange's REST API and declares its endpoints as RxJava
 * Observables. The base addresses are derived from one system property each time they are read.
 * createApi joins a new OkHttpClient to Retrofit with scalar and JSON converters. handleResponse
 * reads JSON error bodies: it shows toasts on the UI thread, and for an authentication failure it
 * clears the session and restarts the main activity. Each nested provider calls createApi on every
 * provide(), so each repository it returns owns a separate ApiService and HTTP client.
 */
package app.api

import app.common.isValidJson
import app.common.startMainActivity
import app.main.KotlinConverterFactory
import app.main.PreferenceStore
import com.beldarex.BeldarexApp
import com.beldarex.exchange.R
import com.beldarex.model.ErrorCode
import com.beldarex.model.ErrorResponse
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierTwoSubmit
import com.beldarex.model.LoanState
import com.beldarex.model.Preference
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.model.TierTwo
import com.beldarex.model.Upload
import com.beldarex.model.WalletType
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import io.reactivex.Observable
import java.net.Proxy
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.toast
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

  companion object Factory {

    // The exchange's addresses are one setting: the system property exchange.server (for example
    // http://127.0.0.1:8123) points the API, the web calls and the sockets at that server; unset,
    // the exchange's own hosts are used.
    private val server get() = System.getProperty("exchange.server")?.trimEnd('/')
    /**
     * The endpoint paths below are relative and have no leading slash, so they resolve under the
     * /v1/ segment, and that needs the trailing '/' here. These are getters, so the property is
     * read again on every access, but createApi fixes the value into each client when it builds
     * it.
     */
    val apiUrl get() = server?.let { "$it/v1/" } ?: "https://api.exchange.example/v1/"
    /**
     * When the property is set, a /web/ segment is added; the default host has no such segment.
     */
    val webUrl get() = server?.let { "$it/web/" } ?: "https://exchange.example/"
    /** Where Amplitude uploads events when the setting is given; unset, Amplitude's own host. */
    val analyticsUrl get() = server?.let { "$it/analytics" }
    /**
     * replaceFirst swaps only the first "http", so an https server becomes wss and an http server
     * becomes ws, because the trailing s is kept. The trimEnd in server stops "/v2/ws" from
     * producing a double slash.
     */
    val socketUrl get() = server?.let { it.replaceFirst("http", "ws") + "/v2/ws" } ?: "wss://ws.exchange.example/v2/ws"

    /**
     * Each call builds a new client. Proxy.NO_PROXY makes connections go direct and ignores any
     * system proxy setting.
     */
    fun createHttpClient(): OkHttpClient {
      val logging = HttpLoggingInterceptor()
      // At Level.NONE the logging interceptor writes nothing, so changing only this level is
      // enough to log traffic.
      logging.setLevel(HttpLoggingInterceptor.Level.NONE)

      return OkHttpClient.Builder()
          .proxy(Proxy.NO_PROXY)
          // Added before the logging one, so it wraps it and sees the final response; it hands
          // unsuccessful replies to handleResponse.
          .addInterceptor(AuthInterceptor.instance)
          .addInterceptor(logging)
          .build()
    }

    /**
     * Each call builds a new Retrofit and a new OkHttpClient, so clients share no connection pool.
     * Retrofit asks converter factories in the order they are added. ScalarsConverterFactory
     * therefore claims String types first, and endpoints declared as Observable<String> get the
     * raw body text. Other types fall to Gson, which uses the app's configured instance.
     */
    fun createApi(): ApiService {
      return Retrofit.Builder()
          .client(createHttpClient())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(ScalarsConverterFactory.create())
          .addConverterFactory(GsonConverterFactory.create(BeldarexApp.instance.gson))
          .addConverterFactory(KotlinConverterFactory())
          .baseUrl(apiUrl)
          .build()
          .create(ApiService::class.java)
    }

    // Reacts to JSON error bodies; returns null for a rejected 401 response.
    fun handleResponse(body: String?, response: okhttp3.Response, request: okhttp3.Request): okhttp3.Response? {
      // The content type is read from the response body, so a missing body or header gives null
      // and the response passes through. The test is on the exact subtype, so
      // application/problem+json, whose subtype is problem+json, is not inspected.
      val subType = response.body()?.contentType()?.subtype()

      if (subType != "json") {
        return response
      }

      // Non-JSON text labelled as JSON, such as an HTML error page, and JSON that is not an object
      // are passed through unparsed.
      val isJson = body.isValidJson()
      if (!isJson || !body!!.trimStart().startsWith("{")) {
        return response
      }

      // The body is decoded with a new default Gson, not the app's configured one. Every branch
      // below reads error.errorCode from the result.
      val errorResponse = Gson().fromJson<ErrorResponse>(body!!)
      // Only 500, 401 and 429 get special handling. Any other status, for example 400 or 403,
      // falls through and its response is returned unchanged. Only the 401 branch changes the
      // return value.
      when (response.code()) {
        500 -> {
          when {
            // containsAll ignores position and order, so any path holding both segments is
            // returned with no toast. A path such as v1/account/device is one example.
            request.url().pathSegments().containsAll(listOf("account", "device")) -> {
              return response
            }
            else -> {
              when (errorResponse.error.errorCode) {
                ErrorCode.UNEXPECTED_ERROR -> {
                  // Toasts are skipped while the app is in the background. runOnUiThread posts the
                  // toast to the main thread, because this code runs on the thread of the network
                  // call.
                  if (!BeldarexApp.instance.isInBackground) {
                    // The toast shows the enum constant's name, not a localized string.
                    BeldarexApp.instance.runOnUiThread { toast(errorResponse.error.errorCode.toString()) }
                  }
                }
                else -> {
                }
              }
            }
          }
        }
        401 -> {
          when (errorResponse.error.errorCode) {
            ErrorCode.AUTHENTICATION_ERROR -> {
              // The session is torn down only when a token is still stored. A 401 that arrives
              // after logout finds jwt null, so it skips the logout, toast and restart and only
              // returns null.
              if (PreferenceStore.getInstance().jwt != null) {
                // This clears the whole session (jwt, user, favourites, app lock), not only the token.
                PreferenceStore.getInstance().logout()
                val app = BeldarexApp.instance
                app.runOnUiThread { toast(R.string.session_expired) }
                // This is started after logout(), so the restarted screen reads preferences that
                // are already cleared.
                app.startMainActivity()
              }
            }
            else -> {
            }
          }
          // Every 401 with a JSON-object body ends here and yields null, whatever its errorCode. A
          // 401 whose body is not a JSON object returned its response earlier.
          return null
        }
        429 -> {
          when (errorResponse.error.errorCode) {
            // The cooldown code shows a localized message, while TRY_AGAIN_LATER shows the raw
            // code name. Other 429 codes show nothing. In every case the response is still
            // returned.
            ErrorCode.WAIT_FOR_COOLDOWN_TIME_1M0S -> {
              BeldarexApp.instance.runOnUiThread { toast(R.string.too_many_requests) }
            }
            ErrorCode.TRY_AGAIN_LATER -> {
              BeldarexApp.instance.runOnUiThread { toast(errorResponse.error.errorCode.toString()) }
            }
            else -> {
            }
          }
        }
      }
      return response
    }
  }

  /**
   * Each provide() builds a new ApiService, so a caller that keeps the returned repository also
   * keeps a single client.
   */
  object WalletRepositoryProvider {
    fun provide(): WalletRepository {
      return WalletRepository(createApi())
    }
  }

  object SystemRepositoryProvider {
    fun provide(): SystemRepository = SystemRepository(createApi())
  }

  object AccountRepositoryProvider {
    fun provide(): AccountRepository = AccountRepository(createApi())
  }

  object UserRepositoryProvider {
    fun provide(): UserRepository = UserRepository(createApi())
  }

  object TradingRepositoryProvider {
    fun provide(): TradingService = TradingService(createApi())
  }

  object FundingRepositoryProvider {
    fun provide(): LendingRepository = LendingRepository(createApi())
  }

  object MarketRepositoryProvider {
    fun provide(): MarketRepository = MarketRepository(createApi())
  }

  /**
   * Sends a single multipart part. The caller builds the MultipartBody.Part with its own field
   * name and media type.
   */
  @Multipart
  @POST("kyc/ephemeral_picture")
  fun uploadEphemeralPicture(@Part file: MultipartBody.Part): Observable<Upload>

  /**
   * Retrofit leaves out a header whose value is null, so only the captcha token that is supplied
   * gets sent. platform is sent as Android unless a caller passes null. The default values apply
   * only to calls from Kotlin.
   */
  @POST("account/login")
  fun login(@Header("g-recaptcha-token") recaptchaToken: String? = null,
            @Header("ne-captcha-token") neCaptchaToken: String? = null,
            @Header("platform") platform: String? = "Android",
            @Body request: Request.Login): Observable<Response>

  @POST("account/register")
  fun register(@Header("g-recaptcha-token") recaptchaToken: String? = null,
               @Header("ne-captcha-token") neCaptchaToken: String? = null,
               @Header("platform") platform: String? = "Android",
               @Body request: Request.Register): Observable<Response>

  @POST("trading/orders")
  fun placeOrder(@Body request: Request.PlaceOrder): Observable<Response>

  @POST("user/cob_points")
  fun redeemCobPoints(): Observable<Response>

  @POST("account/resend_email_verification")
  fun resendEmailVerification(@Body request: Request): Observable<Response>

  @GET("wallet/deposit_addresses")
  fun getDepositAddresses(@Query("ledger_type") ledger: WalletType? = null,
                          @Query("currency") currency: String? = null): Observable<Response>

  @DELETE("trading/orders/{order_id}")
  fun cancelOrder(@Path("order_id") orderId: String): Observable<Response>

  @DELETE("funding/fundings/{funding_id}")
  fun cancelFunding(@Path("funding_id") fundingId: String): Observable<Response>

  /**
   * All three parameters are nullable, and any that is null is dropped from the query.
   */
  @GET("trading/order_history")
  fun getOrderHistory(@Query("trading_pair_id") exchangePair: String?,
                      @Query("limit") limit: Int?,
                      @Query("page") page: Int?): Observable<Response>

  /**
   * The scalars converter returns this body as raw text, and the caller parses it. The same holds
   * for every endpoint here declared as Observable<String>.
   */
  @GET("market/exchange_rates/{currency}")
  fun getExchangeRate(@Path("currency") currency: String,
                      @Query("dominant") dominant: String): Observable<String>

  @GET("market/trading_pairs")
  fun getTradingPairs(): Observable<Response>

  @POST("account/confirm_email_verification")
  fun confirmEmailVerification(@Body request: Request): Observable<Response>

  @DELETE("trading/positions/{trading_pair_id}")
  fun cancelPosition(@Path("trading_pair_id") tradingPairId: String): Observable<Response>

  /**
   * A Kotlin caller that omits limit and page sends limit=50&page=1. Passing null drops the
   * parameter instead.
   */
  @GET("funding/fundings")
  fun getOpenFundingOrders(@Query("currency") currency: String? = null,
                           @Query("limit") limit: Int? = 50,
                           @Query("page") page: Int? = 1): Observable<Response>

  @GET("market/fundingbooks/{currency}")
  fun getFundingBook(@Path("currency") currency: String,
                     @Query("precision") precision: String): Observable<Response>

  @GET("market/info")
  fun getMarketInfo(): Observable<Response>

  @POST("account/confirm_enable_two_factor_authentication")
  fun confirmEnableTwoFactor(@Body request: Request): Observable<Response>

  @GET("wallet/generic_withdrawals/{withdrawal_id}")
  fun getGenericWithdrawal(@Path("withdrawal_id") withdrawalId: String): Observable<Response>

  @GET("kyc/tiers")
  fun getKycTiers(): Observable<Response>

  @POST("account/check_device_verification")
  fun checkDeviceVerification(@Body request: Request): Observable<Response>

  @GET("trading/positions/{trading_pair_id}/claimable_size")
  fun getClaimableSize(@Path("trading_pair_id") tradingPairId: String): Observable<String>

  @GET("market/explorers")
  fun getExplorers(): Observable<String>

  @POST("account/confirm_device_verification")
  fun confirmDeviceVerification(@Body request: Request): Observable<Response>

  @DELETE("wallet/generic_withdrawals/{generic_withdrawal_id}")
  fun cancelGenericWithdrawal(@Path("generic_withdrawal_id") genericWithdrawalId: String): Observable<Response>

  @GET("trading/positions")
  fun getPositions(): Observable<Response>

  @POST("account/check_email_verification")
  fun checkEmailVerification(@Body request: Request): Observable<Response>

  @GET("market/orderbook/precisions/{trading_pair_id}")
  fun getOrderBookPrecisions(@Path("trading_pair_id") tradingPairId: String): Observable<String>

  @POST("account/disable_two_factor_authentication")
  fun disableTwoFactor(): Observable<Response>

  @POST("account/confirm_disable_two_factor_authentication")
  fun confirmDisableTwoFactor(@Body request: Request): Observable<Response>

  @DELETE("funding/loans/{loan_id}")
  fun cancelLoan(@Path("loan_id") loanId: String): Observable<Response>

  @GET("user/preferences")
  fun getPreferences(): Observable<Response>

  @POST("wallet/confirm_add_withdrawal_wallet")
  fun confirmAddWithdrawalWallet(@Body request: Request): Observable<Response>

  @DELETE("wallet/withdrawal_addresses/{address_id}")
  fun deleteWithdrawalAddress(@Path("address_id") addressId: String): Observable<Response>

  @GET("wallet/withdrawal_frozen")
  fun getWithdrawalFrozen(): Observable<Response>

  @GET("trading/positions/{trading_pair_id}")
  fun getPosition(@Path("trading_pair_id") tradingPairId: String): Observable<Response>

  @GET("user/cob_points")
  fun getCobPoints(): Observable<Response>

  @DELETE("funding/auto_offerings/{currency}")
  fun cancelAutoOffering(@Path("currency") currency: String): Observable<Response>

  @GET("funding/auto_offerings")
  fun getAutoOfferings(): Observable<Response>

  @GET("wallet/withdrawal_addresses")
  fun getWithdrawalAddresses(@Query("currency") currency: String?): Observable<Response>

  @GET("user/info")
  fun getUserInfo(): Observable<String>

  @GET("market/loan_tickers/{currency}")
  fun getLoanTickers(@Path("currency") currency: String): Observable<Response>

  @GET("system/info")
  fun getSystemInfo(): Observable<Response>

  @GET("market/tickers/{trading_pair_id}")
  fun getTicker(@Path("trading_pair_id") tradingPairId: String): Observable<Response>

  @GET("user/price_alerts")
  fun getPriceAlerts(): Observable<Response>

  @GET("market/fundingbook/precisions/{currency}")
  fun getFundingBookPrecisions(@Path("currency") currency: String): Observable<String>

  @GET("market/quote_currencies")
  fun getQuoteCurrencies(): Observable<Response>

  @GET("system/version")
  fun getSystemVersion(): Observable<String>

  @DELETE("user/price_alerts/{price_alert_id}")
  fun cancelPriceAlert(@Path("price_alert_id") priceAlertId: String): Observable<Response>

  @GET("wallet/limits/withdrawal")
  fun getWithdrawalLimits(): Observable<Response>

  @GET("wallet/generic_deposits/{generic_deposit_id}")
  fun getGenericDeposit(@Path("generic_deposit_id") genericDepositId: String): Observable<Response>

  /**
   * The body is decoded as TierTwo whatever tier number is passed.
   */
  @GET("kyc/tiers/{tier}")
  fun getKycTier(@Path("tier") tier: Int): Observable<TierTwo>

  @GET("market/currencies")
  fun getCurrencies(): Observable<Response>

  /**
   * The tier number goes into the path, and the form is sent as a JSON body.
   */
  @PUT("kyc/tiers/{tier}")
  fun submitKycTier(@Path("tier") tier: Int,
                    @Body request: KycTierTwoSubmit): Observable<Response>

  @POST("kyc/phone_number")
  fun submitPhoneNumber(@Body request: KycForm.PhoneNumber): Observable<Response>

  @PUT("user/preferences")
  fun updatePreferences(@Body preference: Preference): Observable<Response>

  @POST("funding/auto_offerings")
  fun createAutoOffering(@Body request: Request.AutoOffering): Observable<Response>

  @POST("account/change_password")
  fun changePassword(@Body request: Request.ChangePassword): Observable<Response>

  @POST("trading/check_order")
  fun checkOrder(@Body request: Request.CheckOrder): Observable<Response>

  @POST("account/confirm_two_factor_authentication")
  fun confirmTwoFactor(@Body request: Request.Confirm2FA): Observable<Response>

  @POST("wallet/deposit_addresses")
  fun createDepositAddress(@Body request: Request.DepositAddress): Observable<Response>

  @POST("account/enable_two_factor_authentication")
  fun enableTwoFactor(@Body request: Request.Enable2FA): Observable<Response>

  @POST("funding/fundings")
  fun placeFundingOrder(@Body request: Request.FundingOrder): Observable<Response>

  @POST("account/device")
  fun generateDeviceId(@Body request: Request.GenerateDeviceId): Observable<Response>

  @POST("user/price_alerts")
  fun createPriceAlert(@Body request: Request.PriceAlert): Observable<Response>

  @POST("wallet/transfer")
  fun transfer(@Body request: Request.Transfer): Observable<Response>

  @POST("account/verify_two_factor_authentication")
  fun verifyTwoFactor(@Body request: Request.Verify2FA): Observable<Response>

  @POST("wallet/withdrawals")
  fun withdraw(@Body request: Request.Withdrawal): Observable<Response>

  @POST("wallet/withdrawal_addresses")
  fun addWithdrawalAddress(@Body request: Request.WithdrawalAddress): Observable<Response>

  @POST("wallet/withdrawals/fee")
  fun getWithdrawalFee(@Body request: Request.WithdrawalFee): Observable<Response>

  @POST("wallet/confirm_withdrawal")
  fun confirmWithdrawal(@Body request: Request): Observable<Response>

  /**
   * A null type or currency is left out, so both null give an unfiltered request.
   */
  @GET("wallet/balances")
  fun getBalances(@Query("type") type: WalletType?,
                  @Query("currency") currency: String?): Observable<Response>

  /**
   * page is non-null, unlike limit, so every request carries a page parameter.
   */
  @GET("wallet/generic_withdrawals")
  fun getGenericWithdrawals(@Query("limit") limit: Int?,
                            @Query("page") page: Int): Observable<Response>

  /**
   * filter is nullable and dropped when null, while page is always sent.
   */
  @GET("wallet/generic_deposits")
  fun getGenericDeposits(@Query("limit") limit: Int?,
                         @Query("page") page: Int,
                         @Query("filter") filter: String?): Observable<Response>

  @GET("wallet/deposit_addresses/{currency}")
  fun getDepositAddress(@Path("currency") currency: String): Observable<Response>

  /**
   * Every filter is optional. A Kotlin caller that passes nothing sends only limit=50 and page=1.
   */
  @GET("funding/loans")
  fun getAllLoans(@Query("currency_id") currencyId: String? = null,
                  @Query("state") state: LoanState? = null,
                  @Query("limit") limit: Int? = 50,
                  @Query("page") page: Int? = 1): Observable<Response>

  /**
   * This is the only PATCH endpoint. The trading pair goes in the path and the claim details go in
   * the body.
   */
  @PATCH("trading/positions/{trading_pair_id}")
  fun claimPosition(@Path("trading_pair_id") tradingPairId: String,
                    @Body request: Request.ClaimPosition): Observable<Response>

  @PUT("trading/orders/{order_id}")
  fun editOrder(@Path("order_id") orderId: String,
                @Body request: Request.EditOrder): Observable<Response>

  @PUT("funding/fundings/{funding_id}")
  fun editFundingOrder(@Path("funding_id") fundingId: String,
                       @Body request: Request.FundingOrder): Observable<Response>

  @PUT("user/price_alerts/{price_alert_id}")
  fun editPriceAlert(@Path("price_alert_id") priceAlertId: String,
                     @Body request: Request.PriceAlert): Observable<Response>

  @GET("market/trades/{trading_pair_id}")
  fun getTrades(@Path("trading_pair_id") tradingPairId: String,
                @Query("limit") limit: Int? = 50): Observable<Response>

  @GET("trading/orders")
  fun getOrders(@Query("trading_pair_id") tradingPairId: String?,
                @Query("limit") limit: Int?,
                @Query("page") page: Int?): Observable<Response>

  @GET("market/orderbooks/{trading_pair_id}")
  fun getOrderBook(@Path("trading_pair_id") tradingPairId: String,
                   @Query("precision") precision: String): Observable<Response>

  /**
   * This takes the same optional captcha and platform headers as login and register.
   */
  @POST("account/forgot_password")
  fun forgotPassword(@Header("g-recaptcha-token") recaptchaToken: String? = null,
                     @Header("ne-captcha-token") neCaptchaToken: String? = null,
                     @Header("platform") platform: String? = "Android",
                     @Body request: Request.ForgotPassword): Observable<Response>
}
