/*
 * Holds the positions screen state as LiveData and observable flags, and loads position and wallet
 * data through Rx chains. A ten-second poll maps the login state, filters on CanTradePredicate and
 * hands each result to TradingPairConsumer. loadTradingPair fetches the position and the margin
 * balances for one pair, and claimPosition submits a claim. Every subscription goes into one
 * CompositeDisposable, which is cleared in onCleared.
 */
package app.enummap.error

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.TradingService
import app.api.WalletRepository
import app.common.setLiveValue
import app.common.withLoading
import app.kyc.OneShotLiveData
import app.main.PreferenceStore
import app.model.summary.OrderFormModel
import com.beldarex.exchange.R
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PositionViewModel(
    val tradingRepository: TradingService,
    private val walletRepository: WalletRepository
): ViewModel() {

    /**
     * Collects every subscription made here so that onCleared can cancel them together.
     */
    private val disposables = CompositeDisposable()

    val viewStateLiveData = MutableLiveData<Int>()
    val tradingPairLiveData = MutableLiveData<TradingPair>()
    val positionLiveData = MutableLiveData<Response.Position>()
    val loggedIn = ObservableBoolean()
    val marginAllowed = ObservableBoolean()
    val balanceSummary = MutableLiveData<OrderFormModel>()
    val claimableSizeLiveData = MutableLiveData<String>()
    val claimEnabledLiveData = MutableLiveData<Boolean>()
    val eventLiveData = OneShotLiveData<Any>()
    val errorLayoutLiveData = MutableLiveData<Int>()

    init {
        // The screen starts in the loading state until a consumer such as PositionConsumer posts
        // another one.
        viewStateLiveData.setLiveValue(MultiStateView.VIEW_STATE_LOADING)
        // A stored pair such as "A-B" is split at hyphens into base A and quote B. Only the first
        // two parts are used, so "A-B-C" also gives A and B. A value without a hyphen, or no
        // stored value, falls back to the fixed default pair.
        tradingPairLiveData.setLiveValue(
            PreferenceStore.getInstance().lastTradingPair?.let {
                if (it.contains("-")) {
                    val it = it.split("-")
                    return@let TradingPair(it[0],it[1])
                } else {
                    return@let TradingPair("COB", "ETH")
                }
            } ?: TradingPair("COB", "ETH")
        )

        claimableSizeLiveData.setLiveValue("0")
        errorLayoutLiveData.setLiveValue(R.layout.view_error)
        // Emits at once and then every 10 seconds for the model's lifetime. The steps after
        // observeOn run on the computation scheduler.
        Observable.interval(0, 10, TimeUnit.SECONDS)
                .observeOn(Schedulers.computation())
                .map(LoginStateMapper(this))
                .filter(CanTradePredicate(this))
                .subscribe(TradingPairConsumer(this), ErrorHandler {
                    it.printStackTrace()
                }).addTo(disposables)
    }

    fun loadTradingPair(tradingPairId: String) {
        // Errors go first to ErrorHandlerConsumer as a side effect and are then printed by the
        // subscriber. Each call adds new subscriptions and keeps the earlier ones.
        tradingRepository
                .getPosition(tradingPairId)
                .doOnError(ErrorHandlerConsumer(this))
                .observeOn(Schedulers.io())
                .withLoading(true)
            .subscribe(PositionConsumer(this), ErrorHandler {
                it.printStackTrace()
            })
            .addTo(disposables)

        // Balance lists that arrive while no pair is set are dropped by BalanceListFilter rather
        // than summarized.
        walletRepository
                .getWalletBalances()
                .filter(BalanceListFilter(this))
                .observeOn(Schedulers.io())
                .withLoading(true)
                .subscribe(
                    BalanceSummarizer(this),
                    ErrorLogger
                )
                .addTo(disposables)
    }

    fun claimPosition(amount: String) {
        // Does nothing when no trading pair is set.
        val tradingPairId = tradingPairLiveData.value?.tradingPairId ?: return
        tradingRepository.claimPosition(tradingPairId, Request.ClaimPosition(amount))
                .subscribe(
                    PositionIdConsumer(tradingPairId, this, amount),
                    ClaimErrorHandler {
                        it.printStackTrace()
                    }
                )
                .addTo(disposables)
    }

    /**
     * Disposes the poll and every request subscription once the ViewModel is discarded.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
