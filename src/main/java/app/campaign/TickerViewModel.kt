/*
 * Loads campaigns and streams ticker items for a screen and exposes both through LiveData.
 * loadTickers fetches campaigns and also subscribes to the market data cache's ticker stream,
 * posting each item as the selected ticker; refresh only fetches campaigns again. Every
 * subscription joins one composite disposable, which is cleared with the view model.
 */
package app.campaign

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.MarketDataCache
import app.api.WebRepository
import app.common.setLiveValue
import com.beldarex.model.Response
import com.beldarex.model.TickerItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class TickerViewModel(private val webRepository: WebRepository) : ViewModel() {

    internal var subscription: Disposable? = null

    val campaigns = MutableLiveData<List<Response.Campaign>>()
    val tickers = MutableLiveData<List<TickerItem>>()
    val selectedTicker = MutableLiveData<TickerItem>()
    val loading = MutableLiveData<Boolean>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Loading starts out false before any request runs.
        loading.setLiveValue(false)
    }

    /**
     * Each call adds another ticker subscription, and earlier ones stay active until the view
     * model is cleared.
     */
    internal fun loadTickers() {
        loadCampaigns()
        MarketDataCache.observeTickerItems()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(TickerPostConsumer(this), StackTraceConsumer)
                .addTo(disposables)
    }

    fun refresh() {
        loadCampaigns()
    }

    override fun onCleared() {
        // clear disposes every held subscription but leaves the composite usable.
        disposables.clear()
        subscription?.dispose()
    }

    /**
     * The doOnSubscribe and doFinally hooks bracket each request, and doFinally runs on success,
     * error or disposal.
     */
    private fun loadCampaigns() {
        webRepository.getCampaigns()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ShowLoadingConsumer(this))
                .doFinally(HideLoadingAction(this))
                .subscribe(
                        CampaignsConsumer(this),
                        ErrorPrintConsumer
                ).addTo(disposables)
    }
}
