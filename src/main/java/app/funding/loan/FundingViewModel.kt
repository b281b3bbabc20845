/*
 * Holds the funding screen's state as LiveData and fills it from REST calls and socket streams.
 * The constructor reads the stored user's tags and loads loans and orders only when margin and
 * funding are both allowed. It subscribes to live user loan and funding order updates whatever the
 * tags. Request results go, with this view model, to separate consumer objects. Every subscription
 * joins one CompositeDisposable, which onCleared disposes.
 */
package app.funding.loan

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.setLiveValue
import app.kyc.OneShotLiveData
import app.main.PreferenceStore
import app.api.SocketFeeds
import app.api.LendingRepository
import app.api.MarketRepository
import app.api.WalletRepository
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.model.UserTag
import com.beldarex.model.WalletType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.RoundingMode

class FundingViewModel(
  private val fundingRepository: LendingRepository,
  private val walletRepository: WalletRepository,
  private val marketRepository: MarketRepository
) : ViewModel()
{
  private val disposables = CompositeDisposable()

  val loans = MutableLiveData<List<Response.Loan>>()
  val userLoans = MutableLiveData<List<Response.Loan>>()
  val fundingOrders = MutableLiveData<List<Response.FundingOrder>>()
  val fundingOrder = MutableLiveData<Response.FundingOrder>()
  val orderEvents = OneShotLiveData<Response.FundingOrder>()
  val marginAllowed = MutableLiveData<Boolean>()
  val errorMessage = MutableLiveData<String>()
  val balanceSummary = MutableLiveData<String>()

  init {
    marginAllowed.setLiveValue(false)
    PreferenceStore.getInstance().userInfo.let {
      // Both tags are required; a missing user or tag list gives null, and the == true check turns
      // that into false.
      marginAllowed.value =
        it?.tags?.containsAll(listOf(UserTag.AllowMargin, UserTag.AllowFunding)) == true
    }

    // Without both tags nothing is preloaded, though the refresh methods still work.
    if (marginAllowed.value == true) {
      loadAll()
    }

    // Results arrive on the main thread because LiveData.value may only be set there; the true
    // flag holds errors back until queued items are delivered.
    SocketFeeds.watchUserLoans()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.from(Looper.getMainLooper()), true)
      .subscribe(
        { userLoans.value = it.update },
        { it.printStackTrace() }
      ).addTo(disposables)

    SocketFeeds.watchFundingOrders()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.from(Looper.getMainLooper()), true)
      .subscribe(FundingOrderUpdateConsumer(this), { it.printStackTrace() })
      .addTo(disposables)
  }

  fun loadAll() {
    loadLoans()
    loadOrders()
  }

  private fun loadLoans() {
    // The later observeOn to io overrides the main-thread one, so LoansConsumer gets the list on
    // an io thread.
    fundingRepository.beldarexApiService.getAllLoans()
      .map { it.result }
      .map { it.loans }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.from(Looper.getMainLooper()), true)
      .observeOn(Schedulers.io())
      .subscribe(LoansConsumer(this), Throwable::printStackTrace)
      .addTo(disposables)
  }

  fun refreshLoans() = loadLoans()

  fun refreshOrders() = loadOrders()

  private fun loadOrders() {
    // The consumer receives results on an io thread, as do the consumers in cancel, close and
    // modify.
    fundingRepository.getFundingOrders()
      .observeOn(Schedulers.io())
      .subscribe(OffersConsumer(this), Throwable::printStackTrace)
      .addTo(disposables)
  }

  fun cancelOrder(id: String) {
    fundingRepository.closeFunding(id)
      .observeOn(Schedulers.io())
      .subscribe(ResetLoadingConsumer(this), Throwable::printStackTrace)
      .addTo(disposables)
  }

  fun closeLoan(id: String) {
    fundingRepository.closeLoan(id)
      .observeOn(Schedulers.io())
      .subscribe(RefreshLoansConsumer(this), Throwable::printStackTrace)
      .addTo(disposables)
  }

  fun modifyOrder(fundingId: String, interestRate: String, size: String) {
    // Only the interest rate and size are sent; the other request fields stay null.
    fundingRepository.modifyFundingOrder(
      fundingId,
      Request.FundingOrder(null, null, interestRate, size, null, null)
    ).observeOn(Schedulers.io())
      .subscribe(ResetStateConsumer(this), Throwable::printStackTrace)
      .addTo(disposables)
  }

  fun loadBalance(currency: String) {
    // zip waits for one item from each of the four sources and combines them in LoanStateCombiner;
    // if any source fails, the call only logs the error.
    Observable.zip(
      walletRepository.getWalletBalances(WalletType.FUNDING, currency),
      walletRepository.getWalletBalances(WalletType.TRADABLE, "USD"),
      marketRepository.getMarketInfo(),
      marketRepository.getExchangeRate(currency),
      LoanStateCombiner<List<Response.Balances>, List<Response.Balances>, Response.MarketInfo, Response.ExchangeRate, Unit>(this)
    ).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.from(Looper.getMainLooper()), true)
      .subscribe(UnitConsumer, { it.printStackTrace() })
      .addTo(disposables)
  }

  /**
   * Returns total minus onOrder of the first balance, cut to six decimals, and "0.0" for an empty
   * list. E.g. total 1.5 and onOrder 0.25 give "1.250000".
   */
  fun availableOf(it: List<Response.Balances>): String {
    return if (it.isEmpty()) {
      "0.0"
    } else {
      val balances = it.first()
      val available = balances.total.toBigDecimal().minus(balances.onOrder.toBigDecimal())
      available.setScale(6, RoundingMode.DOWN).toPlainString()
    }
  }

  /**
   * Divides the first balance's free amount by usdRate and then by conversion at eight decimals,
   * then cuts it to six. E.g. free 100, usdRate 2 and conversion 4 give 50, then 12.5, shown as
   * "12.500000"; a zero rate throws ArithmeticException.
   */
  fun availableConverted(
    it: List<Response.Balances>,
    usdRate: String,
    conversion: String
  ): String {
    return if (it.isEmpty()) {
      "0.0"
    } else {
      val balances = it.first()
      val available = balances.total.toBigDecimal().minus(balances.onOrder.toBigDecimal())
      available.divide(usdRate.toBigDecimal(), 8, RoundingMode.HALF_UP)
        .divide(conversion.toBigDecimal(), 8, RoundingMode.HALF_UP)
        .setScale(6, RoundingMode.DOWN).toPlainString()
    }
  }

  override fun onCleared() {
    // Ends all socket and request subscriptions, so no results are delivered after the view model
    // is cleared.
    disposables.dispose()
  }
}
