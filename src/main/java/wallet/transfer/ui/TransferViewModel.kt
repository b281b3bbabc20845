/*
 * Holds the wallet transfer screen's state as LiveData and runs its network calls. loadBalances
 * fetches the source wallet's balances, through a four-way zip for margin wallets or a single
 * request otherwise. Both paths end in updateBalances, which sets maxAmount, totalText,
 * balanceText and selectedTab. submitTransfer sends the chosen wallets, currency and amount, and
 * its consumers write transferSuccess. Every subscription joins one CompositeDisposable that
 * onCleared clears.
 */
package wallet.transfer.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MarketRepository
import app.api.WalletRepository
import app.common.applySchedulers
import app.common.formatAmount
import app.common.setLiveValue
import app.main.MarketDataCache
import com.beldarex.exchange.R
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.model.WalletType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import unnamed.LoadingErrorConsumer
import java.math.BigDecimal
import java.math.RoundingMode

class TransferViewModel constructor(private val walletApi: WalletRepository,
                                    private val marketDataSource: MarketRepository) : ViewModel() {

    /**
     * Starts at 3; updateBalances sets it to 0 once it applies balances for a currency found in
     * MarketDataCache.
     */
    val selectedTab = MutableLiveData<Int>().apply { setLiveValue(3) }
    val currency = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val feeText = MutableLiveData<String>()

    /**
     * Set by updateBalances. For non-margin wallets it is total minus onOrder; for margin it is
     * the total capped by tradable USD converted through leverage and price.
     */
    val maxAmount = MutableLiveData<BigDecimal>()
    val totalText = MutableLiveData<String>()
    val balanceText = MutableLiveData<String>()
    /**
     * The source defaults to EXCHANGE and the target to MARGIN until setFromOrTo changes them.
     */
    val fromWallet = MutableLiveData<WalletType>().apply { setLiveValue(WalletType.EXCHANGE) }
    val toWallet = MutableLiveData<WalletType>().apply { setLiveValue(WalletType.MARGIN) }
    val amount = MutableLiveData<String>()

    /**
     * Starts false and is recomputed by the amount and balance consumers.
     */
    val isEnabled = MutableLiveData<Boolean>().apply { setLiveValue(false) }
    val transferSuccess = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    /**
     * Clearing disposes every held subscription, so later responses no longer reach this view
     * model.
     */
    public override fun onCleared() {
        disposables.clear()
    }

    fun submitTransfer() {
        // Wallet types are sent as their toString; any null LiveData value is passed as null.
        val transferReq = Request.Transfer(
                fromWallet.value?.toString(),
                toWallet.value?.toString(),
                currency.value,
                amount.value
        )

        val disposable = walletApi.transfer(transferReq)
                .subscribe(
                        TransferSuccessConsumer(this),
                        TransferErrorConsumer(this))
        disposable.addTo(disposables)
    }

    /**
     * Side 0 is the source radio group, side 1 the target; resId is the checked button. An
     * unmatched id changes nothing. A new source wallet reloads its balances.
     */
    fun setFromOrTo(side: Int, resId: Int) {
        // A from_ button and its to_ button map to the same wallet type; which LiveData changes
        // depends only on side.
        val walletType = when (resId) {
            R.id.from_exchange_radio_btn, R.id.to_exchange_radio_btn -> WalletType.EXCHANGE
            R.id.from_margin_radio_btn, R.id.to_margin_radio_btn -> WalletType.MARGIN
            R.id.from_funding_radio_btn, R.id.to_funding_radio_btn -> WalletType.FUNDING
            else -> return
        }
        if (side == 0) {
            fromWallet.value = walletType
            // This uses the current currency.value, so with no currency chosen yet the reload
            // returns without a request.
            loadBalances(currency.value, walletType)
        } else {
            // Changing the target wallet does not reload balances.
            toWallet.value = walletType
        }
    }

    /**
     * Non-margin callers omit balancesTradable, priceUsd and marginLeverageRatio, which are used
     * only in the margin branch.
     */
    internal fun updateBalances(balances: List<Response.Balances>,
                                balancesTradable: List<Response.Balances>? = null,
                                priceUsd: String? = null,
                                marginLeverageRatio: String? = null,
                                currency: String?,
                                walletType: WalletType?) {

        // Returns without touching any LiveData when currency or wallet type is missing.
        if (currency == null || walletType == null) return

        // If the currency is not in MarketDataCache, nothing is updated, including selectedTab.
        MarketDataCache.getCurrency(currency)?.let { currencyData ->
            if (balances.isEmpty()) {
                // An empty balance list sets all three values to zero.
                maxAmount.value = BigDecimal.ZERO
                totalText.value = "0.0"
                balanceText.value = "0.0"
            } else {
                // Only the first balance entry is used; any others are ignored.
                val balanceChoice = balances.first()

                // Margin example: tradable 1000 USD divided by leverage 5 gives 200, and by price
                // 50 gives 4. A total of 10 then yields min(10, 4) = 4. Each division keeps 8
                // decimal places, rounding HALF_UP.
                val calculatedBalance = if (walletType == WalletType.MARGIN) {
                    when {
                        // == calls BigDecimal.equals, which also compares scale. So only a total
                        // parsed as exactly "0" takes this branch, while "0.00" goes on to min.
                        balanceChoice.total.toBigDecimal() == BigDecimal.ZERO -> BigDecimal.ZERO
                        else -> balanceChoice.total.toBigDecimal().min(
                                balancesTradable?.first()?.total
                                        ?.toBigDecimal()
                                        ?.divide(marginLeverageRatio?.toBigDecimal(), 8, RoundingMode.HALF_UP)
                                        ?.divide(priceUsd?.toBigDecimal(), 8, RoundingMode.HALF_UP)
                        )
                    }
                } else {
                    // Non-margin example: total 5 and onOrder 1.5 give 3.5.
                    balanceChoice.total.toBigDecimal() - balanceChoice.onOrder.toBigDecimal()
                }

                maxAmount.value = calculatedBalance
                // Formatted with the currency's minUnit from MarketDataCache.
                totalText.value = balanceChoice.total.toBigDecimal().formatAmount(currencyData.minUnit)
                // The difference is computed in Double, converted through its string form and then
                // formatted. A null onOrder counts as 0.0, and a null total yields "0.0".
                balanceText.value = balanceChoice.total?.toDouble()
                        ?.minus(balanceChoice.onOrder?.toDouble() ?: 0.0)?.toString()
                        ?.toBigDecimal()
                        ?.formatAmount(currencyData.minUnit)
                        ?: "0.0"
            }
            // Runs whenever the currency is cached, including the empty-list case.
            selectedTab.value = 0
        }
    }

    /**
     * A null currency skips loading. A null wallet type takes the single-request branch, and its
     * consumer then makes updateBalances return early.
     */
    fun loadBalances(currency: String?, walletType: WalletType?) {
        if (currency == null) return

        if (walletType == WalletType.MARGIN) {
            // zip emits only after all four sources emit, pairing them in order.
            // TransferDataCombiner applies each combined set, so the subscriber's own value is
            // ignored.
            val disposable = applySchedulers(true,
                    Observable
                            .zip(
                                    walletApi.getWalletBalances(walletType, currency),
                                    walletApi.getWalletBalances(WalletType.TRADABLE, "USD"),
                                    marketDataSource.getExchangeRate(currency, "cob"),
                                    marketDataSource.getMarketInfo(),
                                    TransferDataCombiner(this, currency, walletType))
                            .subscribeOn(Schedulers.io()))
                    .subscribe(
                            NoOpConsumer,
                            LoadingErrorConsumer(0, this))
            disposable.addTo(disposables)
        } else {
            // The single request's result goes to BalancesConsumer, which calls updateBalances
            // without the margin arguments.
            val disposable = walletApi.getWalletBalances(walletType, currency)
                    .subscribe(
                            BalancesConsumer(this, currency, walletType),
                            LoadingErrorConsumer(1, this))
            disposable.addTo(disposables)
        }
    }
}
