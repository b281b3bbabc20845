/*
 * Holds and checks the form for setting an auto-renew funding offer on one currency.
 * loadFundingCurrency caches the currency record, zips the funding balances, the currency's ticker
 * and all auto offerings through AutoRenewDataCombiner, and hands the result to the consumers on
 * the main thread. updateAutoOffering copies an existing offer into the size, rate and period
 * fields, and calculateAvailableAmount gives the free balance. validateForm reads those three text
 * fields together with selectedCurrency, selectedTicker and availableOfferAmount. It sets one
 * error message per field and publishes formValid, so it must run again after any of them changes.
 */
package app.funding.renew

import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.MarketDataCache
import app.main.NumberUtils
import app.api.LendingRepository
import app.api.MarketRepository
import app.api.WalletRepository
import app.common.formatPercentString
import app.common.setLiveValue
import funding.loan.ui.PrivaLinItem
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.model.WalletType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class FundingOfferViewModel(
    private val marketRepository: MarketRepository,
    val fundingRepository: LendingRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {
    /**
     * Collects the load subscription so that onCleared can dispose it.
     */
    val disposables = CompositeDisposable()

    /**
     * Set by loadFundingCurrency. Its fundingMinSize is the lower size limit in validateForm, and
     * "0" is used while it is null.
     */
    var selectedCurrency: Response.Currencies? = null

    val precision = MutableLiveData<Int>().apply { setLiveValue(3) }
    val selectedTicker = MutableLiveData<PrivaLinItem>()
    val currencyLabel = MutableLiveData<String>()
    val rate = MutableLiveData<String>()
    val size = MutableLiveData<String>()
    val period = MutableLiveData<String>()
    val sizeError = MutableLiveData<String>()
    val rateError = MutableLiveData<String>()
    val periodError = MutableLiveData<String>()
    val hasAutoOffering = ObservableBoolean()

    /**
     * Starts false, so the form counts as invalid until validateForm has passed all three fields.
     */
    val formValid = MutableLiveData<Boolean>().apply { setLiveValue(false) }
    val messageText = MutableLiveData<String>()

    /**
     * Upper bound for size in validateForm. It must hold a plain decimal because it is parsed with
     * toBigDecimal. While it is "0.0", any size that passes the minimum check is reported as too
     * large.
     */
    var availableOfferAmount: String = 0.0.toString()

    fun loadFundingCurrency(currency: String) {
        selectedCurrency = MarketDataCache.getCurrency(currency)
        // Subscribes on the io scheduler and observes on the main looper with async false. Setting
        // delayError to true lets items already received reach LoadingStartConsumer before an
        // error goes to LoadingErrorConsumer.
        val disposable = Observable.zip(
            walletRepository.getWalletBalances(WalletType.FUNDING, currency),
            marketRepository.getPrivaLin(currency),
            fundingRepository.getAutoOfferings(),
            AutoRenewDataCombiner<List<Response.Balances>, Response.PrivaLin, List<Response.AutoOffering>, Unit>(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.from(Looper.getMainLooper(), false),
                true
            )
            .subscribe(
                LoadingStartConsumer(this),
                LoadingErrorConsumer(this)
            )
        disposable.addTo(disposables)
    }

    fun updateAutoOffering(autoOffers: List<Response.AutoOffering>) {
        // Only the first offer whose currency equals the selected ticker's symbol is used.
        val autoOffering = autoOffers.firstOrNull {
            it.currency == selectedTicker.value?.privaLin?.symbol
        }
        // With no match, only the flag is cleared. Size, rate and period keep whatever they
        // already held.
        if (autoOffering == null) {
            hasAutoOffering.set(false)
        } else {
            size.value = autoOffering.size
            rate.value = autoOffering.rate.formatPercentString(4)
            period.value = autoOffering.period.toString()
            hasAutoOffering.set(true)
        }
    }

    /**
     * Returns the free balance of the first entry, total minus onOrder, as plain text. For
     * example, total "5" and onOrder "1.5" give "3.5". An empty list gives "0.0", and entries
     * after the first are not read.
     */
    fun calculateAvailableAmount(balances: List<Response.Balances>): String {
        return if (balances.isEmpty()) {
            "0.0"
        } else {
            return balances.first()
                .let { it.total.toBigDecimal() - it.onOrder.toBigDecimal() }.toPlainString()
        }
    }

    fun validateForm() {
        // An empty rate clears the message but still counts as invalid, so a blank field shows no
        // error yet keeps the form invalid.
        val rateValid = if (rate.value.isNullOrEmpty()) {
            rateError.value = null
            false
        } else {
            (rate.value!!.toBigDecimalOrNull() ?: run {
                rateError.value = NumberUtils.getLocalizedString(R.string.exchange_error_only_integers)
                return@run null
            })?.let {

                // The smallest rate step comes from the ticker's currency. It falls back to
                // "0.0001" when the ticker, symbol or currency is missing, and its scale sets how
                // many places the minimum keeps.
                val increment = selectedTicker.value?.privaLin?.symbol?.let { symbol ->
                    MarketDataCache.getCurrency(symbol)?.interestIncrement
                } ?: "0.0001"

                // Normalizing with Locale.US gives a string that the BigDecimal constructor below
                // can parse.
                val minRate = NumberUtils.normalizeNumber(
                    increment.formatPercentString(
                        increment.toBigDecimal().scale(),
                        stripTrailingZeros = true
                    ), Locale.US
                )

                // The upper limit is checked before the minimum. Exactly 100 passes if it is not
                // below the minimum.
                if (it > BigDecimal("100")) {
                    rateError.value =
                            NumberUtils.getLocalizedString(R.string.exchange_funding_form_rate_too_large).replace(
                                "{maximum}",
                                "100"
                            )
                    false
                } else if (it >= BigDecimal(minRate)) {
                    rateError.value = null
                    true
                } else {
                    rateError.value =
                            NumberUtils.getLocalizedString(R.string.exchange_funding_form_rate_too_small).replace(
                                "{minimum}",
                                minRate
                            )
                    false
                }

            } ?: false
        }

        // A null size is invalid and leaves sizeError untouched.
        val sizeValid:Boolean = if (size.value != null) {
            val size = size.value!!

            if (size.isEmpty()) {
                sizeError.value = null
                false
            } else {
                size.toBigDecimalOrNull()?.let {

                    // The literal "0" passes at once and skips both limits. "0.0" does not match
                    // here, so it goes through them.
                    if (size == "0") {
                        sizeError.value = null
                        return@let true
                    }

                    val minimumAmount =
                        selectedCurrency?.fundingMinSize ?: "0"

                    if (it < minimumAmount.toBigDecimal()) {
                        sizeError.value =
                                NumberUtils.getLocalizedString(R.string.exchange_funding_form_amount_too_small).replace(
                                    "{minimum}",
                                    minimumAmount
                                )
                        false
                    } else {
                        when {
                            // For example, an available amount of "12.3456789" shows the maximum
                            // as "12.345678", cut down to 6 places rather than rounded.
                            it > availableOfferAmount.toBigDecimal() -> {
                                sizeError.value =
                                        NumberUtils.getLocalizedString(R.string.exchange_funding_form_amount_too_large).replace(
                                            "{maximum}",
                                            availableOfferAmount.toBigDecimal()
                                                .setScale(6, RoundingMode.DOWN).toPlainString()
                                        )
                                false
                            }
                            else -> {
                                sizeError.value = null
                                true
                            }
                        }
                    }
                } ?: run {
                    sizeError.value = NumberUtils.getLocalizedString(R.string.exchange_error_only_integers)
                    false
                }
            }
        } else {
            false
        }

        // The period must be a whole number: "2.5" fails toIntOrNull and gets the integers-only
        // message.
        val periodValid:Boolean = if (period.value == null || period.value!!.isEmpty()) {
            periodError.value = null
            false
        } else {
            val period = period.value!!

            (period.toIntOrNull() ?: run {
                periodError.value = NumberUtils.getLocalizedString(R.string.exchange_error_only_integers)
                return@run null
            })?.let {
                val minimumPeriod = "2"
                val maximumPeriod = "30"
                val periodValue = BigDecimal(period)
                // The range is 2 to 30 inclusive: "1" is too small, "31" is too large and "30"
                // passes.
                when {
                    periodValue < BigDecimal(minimumPeriod) -> {
                        periodError.value =
                                NumberUtils.getLocalizedString(R.string.exchange_funding_form_period_too_small).replace(
                                    "{minimum}",
                                    minimumPeriod
                                )
                        false
                    }
                    periodValue > BigDecimal(maximumPeriod) -> {
                        periodError.value =
                                NumberUtils.getLocalizedString(R.string.exchange_funding_form_period_too_large).replace(
                                    "{maximum}",
                                    maximumPeriod
                                )
                        false
                    }
                    else -> {
                        periodError.value = null
                        true
                    }
                }
            } ?: false
        }

        // All three checks always run, so every field's message is refreshed even when an earlier
        // field fails.
        formValid.value = rateValid && periodValid && sizeValid
    }

    override fun onCleared() {
        // Disposes any load still running, so its consumers receive no further results.
        disposables.dispose()
    }
}
