/*
 * Holds the state for one currency screen: it loads wallet balances through WalletRepository and
 * turns them into formatted LiveData strings and balance objects. loadCurrency subscribes with
 * TickersLoadedConsumer and LoadErrorConsumer. Success runs updateBalances, and failure sets
 * loadState to 1. updateBalances must set currency before any formatting, because the formatting
 * helpers read currency.value!!.minUnit. All subscriptions collect in one CompositeDisposable that
 * is cleared along with the view model.
 */
package deposit.pager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.CurrencyStore
import app.common.formatAmount
import app.common.setLiveValue
import app.api.WalletRepository
import com.beldarex.model.Response
import com.beldarex.model.TickerItem
import com.beldarex.model.WalletType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import unnamed.DefaultPriceSupplier

class CurrencyViewModel(private val walletRepository: WalletRepository) : ViewModel() {
  val currency = MutableLiveData<Response.Currencies>()
  val tickerItems = MutableLiveData<List<TickerItem>>()
  val totalBalance = MutableLiveData<String>()
  val totalUsdValue = MutableLiveData<String>()
  val exchangeBalance = MutableLiveData<Response.Balances>()
  val marginBalance = MutableLiveData<Response.Balances>()
  val fundingBalance = MutableLiveData<Response.Balances>()
  val exchangeAvailable = MutableLiveData<String>()
  val marginAvailable = MutableLiveData<String>()
  val fundingAvailable = MutableLiveData<String>()
  val pendingState = MutableLiveData<Int>()
  /**
   * Starts at 3 before any load; updateBalances sets 0 and LoadErrorConsumer sets 1.
   */
  val loadState = MutableLiveData<Int>().apply { setLiveValue(3) }
  /**
   * Read once from DefaultPriceSupplier on first use, then kept for later formatting.
   */
  private val usdMinUnit: String by lazy { DefaultPriceSupplier.instanceKind1.invoke() }
  private val btcMinUnit: String by lazy { DefaultPriceSupplier.instanceKind0.invoke() }
  private val disposables = CompositeDisposable()

  // Available amount is the total minus what is on order
  private fun Response.Balances.formatAvailable(): String = (total?.toDouble()?.minus(
    onOrder?.toDouble() ?: 0.0))?.toString()
    ?.toBigDecimal()?.formatAmount(this@CurrencyViewModel.currency.value!!.minUnit) ?: "0.0"

  fun updateBalances(entries: List<Response.Balances>, symbol: String?) {
    if (symbol == null) return
    // An unknown symbol returns before anything is published, leaving loadState unchanged.
    val currencyValue = CurrencyStore.getCurrency(symbol) ?: return
    currency.value = currencyValue

    // If several entries share a wallet type, only the first of each is used below.
    val assetsMap = entries.groupBy { it.type }

    val exchange = assetsMap[WalletType.EXCHANGE]?.first()
    val margin = assetsMap[WalletType.MARGIN]?.first()
    val funding = assetsMap[WalletType.FUNDING]?.first()

    // Missing wallets count as zero; e.g. exchange "1.5", no margin entry and funding "0.25" sum
    // to 1.75 before formatting.
    totalBalance.value = ((exchange?.total ?: "0").toBigDecimal() +
      (margin?.total ?: "0").toBigDecimal() +
      (funding?.total ?: "0").toBigDecimal()).formatAmount(currency.value!!.minUnit)

    totalUsdValue.value = "${'\u2248'}${((exchange?.usdValue ?: "0").toBigDecimal() +
      (margin?.usdValue ?: "0").toBigDecimal() +
      (funding?.usdValue ?: "0").toBigDecimal()).formatAmount(usdMinUnit)} USD"

    // Runs before formatBalanceValues, which overwrites total and onOrder in place; e.g. total 2.0
    // with onOrder 0.5 yields 1.5, formatted to the currency's minUnit.
    exchangeAvailable.value = (exchange ?: symbol.emptyBalance()).formatAvailable()
    marginAvailable.value = (margin ?: symbol.emptyBalance()).formatAvailable()
    fundingAvailable.value = (funding ?: symbol.emptyBalance()).formatAvailable()

    // These change and return the repository's own Balances objects rather than new ones.
    exchangeBalance.value = exchange?.formatBalanceValues() ?: symbol.emptyBalance()
    marginBalance.value = margin?.formatBalanceValues() ?: symbol.emptyBalance()
    fundingBalance.value = funding?.formatBalanceValues() ?: symbol.emptyBalance()

    // Keeps pairs where the symbol is base or quote, highest volume first; for BTC, both BTC/USD
    // and ETH/BTC stay.
    tickerItems.value = CurrencyStore.copyTickerItems().asSequence()
      .filter { ticker -> ticker.base == symbol || ticker.quote == symbol }
      .sortedWith(VolumeDescendingComparator<TickerItem>())
      .toList()

    // Set last, so observers see loading finished only after every value above is published.
    loadState.value = 0
  }

  /**
   * Rewrites the fields in place; each of total, onOrder, usdValue and btcValue must parse as a
   * decimal.
   */
  private fun Response.Balances.formatBalanceValues(): Response.Balances {
    total = total.toBigDecimal().formatAmount(this@CurrencyViewModel.currency.value!!.minUnit)
    onOrder = onOrder.toBigDecimal().formatAmount(this@CurrencyViewModel.currency.value!!.minUnit)
    usdValue = usdValue.toBigDecimal().formatAmount(usdMinUnit)
    btcValue = btcValue.toBigDecimal().formatAmount(btcMinUnit)
    return this
  }

  /**
   * Zeroed Balances for a wallet type absent from the response, tagged with the requested symbol.
   */
  private fun String.emptyBalance(): Response.Balances =
    Response.Balances().apply {
      currency = this@emptyBalance
      total = "0.0"
      onOrder = "0.0"
      usdValue = "0.0"
      btcValue = "0.0"
    }

  fun loadCurrency(symbol: String?) {
    // The symbol is stored in the consumer, so updateBalances looks up and filters by the same
    // currency that was requested.
    val disposable = walletRepository.getWalletBalances(currency = symbol).subscribe(
      TickersLoadedConsumer<List<Response.Balances>>(
        this, symbol),
      LoadErrorConsumer<Throwable>(this))
    disposable.addTo(disposables)
  }

  override fun onCleared() {
    // clear disposes every pending subscription, so no callback writes LiveData after the view
    // model is gone.
    disposables.clear()
  }
}
