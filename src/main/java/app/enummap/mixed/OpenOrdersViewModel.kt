/*
 * Holds the open-positions screen state and polls it: every three seconds a tick passes through
 * LoginStateMapper and RefreshPredicate and, if accepted, reloads positions through
 * InitialLoadConsumer. Loads run on the io scheduler, with results sent to PositionsConsumer and
 * errors to PositionErrorConsumer, which update positions, loadingState and errorLayoutId.
 * onCleared disposes the polling and load subscriptions.
 */
package app.enummap.mixed

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.TradingService
import app.common.setLiveValue
import app.common.showProgress
import app.main.PreferenceStore
import com.beldarex.exchange.R
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class OpenOrdersViewModel(val tradingRepository: TradingService) : ViewModel(){

    val disposables = CompositeDisposable()
    /**
     * Starts at 3, and RefreshPredicate rejects ticks while it is 3, so polling reloads wait until
     * a consumer posts another value.
     */
    val loadingState = MutableLiveData<Int>().setLiveValue(3)



    /**
     * Restores a stored BASE-QUOTE pair, taking the first two dash-separated parts; a missing or
     * dash-free value falls back to COB/ETH.
     */
    val tradingPair = MutableLiveData<TradingPair>().setLiveValue(
            PreferenceStore.getInstance().lastTradingPair?.let {
                if (it.contains("-")) {
                    it.split("-")
                            .run { TradingPair(this@run[0], this@run[1]) }
                } else {
                    TradingPair("COB", "ETH")
                }
            } ?: TradingPair("COB", "ETH")
    )
    val positions = MutableLiveData<List<Response.Position>>()
    val loggedIn = ObservableBoolean()
    val canTrade = ObservableBoolean()

    val errorMessage = MutableLiveData<String>().setLiveValue("0")
    val errorLayoutId = MutableLiveData<Int>().setLiveValue(R.layout.view_error)


    init {

        Observable.interval(0,3,TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).map(LoginStateMapper(this))


                .filter(RefreshPredicate(this))
                .subscribe(InitialLoadConsumer(this),{it.printStackTrace()})

                .addTo(disposables)

    }


    /**
     * Does nothing when no pair is selected or its tradingPairId is null; a successful claim
     * reloads positions.
     */
    fun claimPosition(size:String) {
        tradingPair.value?.apply {
            tradingPairId?.let { pairId ->
                tradingRepository.claimPosition(pairId,Request.ClaimPosition(size)).subscribe(ClaimResponseConsumer(this@OpenOrdersViewModel,size), {it.printStackTrace()})
            }

        }

    }

    /**
     * doOnError runs PositionErrorConsumer before the error reaches the printing handler, so
     * failures still set the error layout and loadingState.
     */
    fun loadPositions() {

        tradingRepository
                .getAllOpenPositions()
                .doOnError(PositionErrorConsumer(this))

                .subscribeOn(Schedulers.io())
                .showProgress(true)
                .subscribe(PositionsConsumer(this),{it.printStackTrace()})
                .addTo(disposables)
    }



    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
