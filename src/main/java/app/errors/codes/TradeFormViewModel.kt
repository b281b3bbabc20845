/*
 * Holds the trade form's state as LiveData and data-binding flags and fetches its data through
 * RxJava. On creation it sets defaults, restores the last trading pair, and starts a timer whose
 * ticks pass through LoginStateMapper and TradeReadyFilter to PairRefreshConsumer. Fetched
 * positions and balances go to consumers that post results back into these fields, and every
 * subscription is cleared with the view model.
 */
package app.errors.codes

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
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TradeFormViewModel(
    val tradingRepository: TradingService,
    private val walletRepository: WalletRepository
) : ViewModel() {

    /**
     * Collects the timer, fetch and claim subscriptions so onCleared can dispose them together.
     */
    val disposables = CompositeDisposable()

    val sizeOption: MutableLiveData<Int> = MutableLiveData()

    val tradingPair: MutableLiveData<TradingPair> = MutableLiveData()
    val position: MutableLiveData<Response.Position> = MutableLiveData()

    val isBalanceVisible: ObservableBoolean = ObservableBoolean()
    val isPositionVisible: ObservableBoolean = ObservableBoolean()

    val accountBalance: MutableLiveData<OrderFormModel> = MutableLiveData()
    val latestPrice: MutableLiveData<String> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    val refreshEvent: OneShotLiveData<Any> = OneShotLiveData()

    val errorLayout: MutableLiveData<Int> = MutableLiveData()

    init {
        // Starts at 3, a value neither PositionConsumer branch posts; a loaded position replaces
        // it with 0 or 2.
        sizeOption setLiveValue 3

        // A stored pair such as "BTC-USDT" splits into base BTC and quote USDT; a missing value or
        // one without a dash falls back to COB/ETH, and only the first two parts are used.
        tradingPair setLiveValue (PreferenceStore.getInstance().lastTradingPair?.let {
            if (it.contains("-")) {
                val data = it.split("-")
                TradingPair(data[0], data[1])
            } else {
                TradingPair("COB", "ETH")
            }
        } ?: TradingPair("COB", "ETH"))

        latestPrice setLiveValue "0"

        errorLayout setLiveValue R.layout.view_error

        // Fires immediately and then every 10 seconds on the computation scheduler; an error only
        // prints a stack trace.
        Observable.interval(0, 10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .map(LoginStateMapper(this))
            .filter(TradeReadyFilter(this))
            .subscribe(PairRefreshConsumer(this),
                FunctionConsumerD(Throwable::printStackTrace))
            .addTo(disposables)
    }


    /**
     * Starts the position and balance requests independently on the io scheduler, so their results
     * may arrive in either order; a position error runs ErrorStateConsumer before its stack trace
     * is printed.
     */
    fun loadPairData(tradingPairId: String) {

        tradingRepository.getPosition(tradingPairId)
            .doOnError(ErrorStateConsumer(this))
            .subscribeOn(Schedulers.io())
            .withLoading()
            .subscribe(PositionConsumer(this),
                FunctionConsumerD { it.printStackTrace() }
            ).addTo(disposables)

        walletRepository.getWalletBalances()
            .filter(ListPredicate(this))
            .subscribeOn(Schedulers.io())
            .withLoading()
            .subscribe(BalancesConsumer(this), ErrorStackLogger)
            .addTo(disposables)
    }

    /**
     * Does nothing if no trading pair is set or the pair has no id; otherwise sends the claim and
     * hands the id and size to ResponseRefreshConsumer with the response.
     */
    fun claimPosition(size: String) {
        tradingPair.value?.let {
            var tid = it.tradingPairId
            var req = Request.ClaimPosition(size)
            tid?.apply {
                tradingRepository.claimPosition(this, req)
                    .subscribe(
                        ResponseRefreshConsumer(this,this@TradeFormViewModel,size),
                        FunctionConsumerC(Throwable::printStackTrace)
                    ).addTo(disposables)
            }
        }

    }


    override fun onCleared() {
        disposables.clear()
    }
}
