package app.privalin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MarketRepository
import app.api.SocketFeeds
import funding.loan.ui.PrivaLinItem
import com.beldarex.model.Response
import com.beldarex.model.SortFields
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Holds a live list of loan tickers and keeps it current from the socket feed for the sorted
 * currency ids.
 */
class PrivaLinViewModel(val marketRepository: MarketRepository) : ViewModel() {
    @Volatile private var latestTickers: List<PrivaLinItem>? = null
    val tickers: MutableLiveData<List<PrivaLinItem>> = object : MutableLiveData<List<PrivaLinItem>>() {
        override fun postValue(value: List<PrivaLinItem>?) {
            latestTickers = value
            super.postValue(value)
        }

        override fun setValue(value: List<PrivaLinItem>?) {
            latestTickers = value
            super.setValue(value)
        }
    }

    /**
     * Each emission replaces or appends one ticker. map is used only for that side effect, so the
     * subscriber ignores results and just logs errors.
     */
    fun loadLoanTickers(currencyIds: List<String>) {
        compositeDisposable.add(SocketFeeds
                .watchLoanTickers(currencyIds)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(TickerResponseMapper(this))
                .subscribe({ }) { it.printStackTrace() }
        )
    }

    /**
     * Works on a copy and posts it, because this runs on an io thread and the posted list must not
     * be mutated afterwards.
     */
    @Synchronized
    fun updateTicker(privaLin: Response.PrivaLin, symbol: String) {
        privaLin.symbol = symbol
        val item = PrivaLinItem(privaLin)
        // Until a list has been set or posted, the update is dropped (posting null would replace
        // the list still on its way to the main thread).
        var copy = latestTickers?.toMutableList() ?: return
        var index = copy?.indexOfFirst {
            it.privaLin.symbol == symbol
        }
        // A symbol not yet in the list is appended
        if (index == null || index < 0) copy?.add(item)
        else
            copy?.set(index, item)
        tickers.postValue(copy)
    }

    /**
     * The sort runs on a computation thread; the sorted list is posted to tickers.
     */
    fun sortTickers(sortField: SortFields, isDescending: Boolean) {
        Observable.just(isDescending)
                .map(SortedListMapper(this, sortField))
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(ListPoster(this), Throwable::printStackTrace)
                .addTo(compositeDisposable)
    }

    /**
     * This is initialised with the instance, so it exists before any method runs even though it is
     * declared last.
     */
    val compositeDisposable = CompositeDisposable()
    override fun onCleared() {
        compositeDisposable.clear()
    }
}
