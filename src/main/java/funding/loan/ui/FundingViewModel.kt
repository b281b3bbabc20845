/*
 * Keeps the loan ticker list and the selected ticker for the funding screen. On creation it
 * fetches the loan tickers once, publishes them, then subscribes to socket updates for those
 * symbols and merges each into the list. loadTicker separately fetches one currency's ticker,
 * selects it with a formatted update time and drives loadingState. Every subscription goes into
 * one CompositeDisposable that onCleared disposes.
 */
package funding.loan.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MarketRepository
import app.api.SocketFeeds
import app.common.applySchedulers
import app.common.formatDate
import app.common.setLiveValue
import com.beldarex.model.Response
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Date

class FundingViewModel(private val marketRepository: MarketRepository) : ViewModel() {
  /**
   * Calling loadTicker without an argument asserts this holds a non-null value.
   */
  val currency = MutableLiveData<String>().also { it.setLiveValue("ETH") }
  // 0: loaded, 1: failed, 3: loading
  val loadingState = MutableLiveData<Int>().also { it.setLiveValue(0) }
  val tickers = MutableLiveData<List<PrivaLinItem>>()
  val selectedTicker = MutableLiveData<PrivaLinItem>()
  val lastUpdated = MutableLiveData<String>()

  private val disposables = CompositeDisposable()
  private var latestTickers: List<PrivaLinItem>? = null

  init {
    marketRepository.getLoanTickers()
            .subscribe({
              if (it != null) {
                // The lock is the view model itself, the same one @Synchronized applyTicker takes,
                // so storing the initial list and socket merges do not interleave.
                synchronized(this) {
                  latestTickers = it.map { PrivaLinItem(it) }
                  tickers.postValue(latestTickers)
                }
                // Socket updates start only after the list is stored, so merges find the symbols
                // to replace.
                subscribeTickers(it.map { it.symbol })
              }
            }, {
              it.printStackTrace()
            }).addTo(disposables)
  }

  private fun subscribeTickers(loanTickers: List<String>) {
    applySchedulers(true, SocketFeeds.watchLoanTickers(loanTickers)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response ->
              // the currency symbol is the part after the '.' ("loan-ticker.ETH")
              val tickerKey = response.channelId.split(".").last()

              // A response may carry a snapshot, an update or both; each is applied in turn.
              response.snapshot?.let { applyTicker(it, tickerKey) }
              response.update?.let { applyTicker(it, tickerKey) }
              Unit
            })
            .subscribe({ }, { it.printStackTrace() })
            .addTo(disposables)
  }

  @Synchronized
  private fun applyTicker(ticker: Response.PrivaLin, symbol: String) {
    ticker.symbol = symbol
    val item = PrivaLinItem(ticker)

    // Only the currently selected symbol is re-posted to selectedTicker; other symbols only change
    // the list.
    val selectedTickerSymbol = selectedTicker.value?.privaLin?.symbol
    if (selectedTickerSymbol == symbol) {
      selectedTicker.postValue(item)
    }

    // If no ticker list has loaded yet, items stays null and null is posted.
    val items = latestTickers?.toMutableList()
    // a symbol that is not listed yet gets appended
    val index = items?.indexOfFirst { it.privaLin.symbol == symbol }?.takeIf { it >= 0 }
    // Example: with list [ETH, BTC], an update for BTC replaces index 1, while one for a new
    // symbol is appended at index 2.
    if (index == null) {
      items?.add(item)
    } else {
      items?.set(index, item)
    }
    latestTickers = items
    this.tickers.postValue(items)
  }

  fun loadTicker(currency: String = this.currency.value!!) {
    marketRepository.getPrivaLin(currency)
      .doOnSubscribe { loadingState.value = 3 }
      .subscribe({
        selectedTicker.value = PrivaLinItem(it)
        lastUpdated.value = Date(it.timestamp).formatDate()
        loadingState.value = 0
      }, {
        loadingState.value = 1
        it.printStackTrace()
      }).addTo(disposables)
  }

  override fun onCleared() {
    disposables.dispose()
  }
}
