/*
 * Backs a funding order form: it holds the form's inputs, limits, error texts and button states as
 * LiveData, and places limit funding orders through the lending repository. refreshAccessState
 * checks login and two required user tags. It then either switches to a login or unauthorized
 * layout, or calls loadMarketData, which zips balances, market info, an exchange rate and auto
 * offerings into FundingFormCombiner. uiState must hold a currency symbol before loading or
 * ordering. The cached currencies loaded for it supply the rate increment and minimum size that
 * validateInputs checks. All subscriptions share one CompositeDisposable that onCleared disposes.
 */
package app.funding.form

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.LendingRepository
import app.api.MarketRepository
import app.api.WalletRepository
import app.common.formatPercentString
import app.common.setLiveValue
import app.common.toFraction
import funding.loan.ui.PrivaLinItem
import app.main.MarketDataCache
import app.main.NumberUtils
import app.main.PreferenceStore
import app.main.SessionManager
import com.beldarex.exchange.R
import com.beldarex.model.Request
import com.beldarex.model.Response
import com.beldarex.model.Side
import com.beldarex.model.UserTag
import com.beldarex.model.WalletType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Takes the three repositories used for orders, wallet balances and market data; the state below
 * is public so bindings and the handler classes in this package can read and write it.
 */
class FundingFormViewModel(
    val fundingRepository: LendingRepository,
    val walletRepository: WalletRepository,
    val marketRepository: MarketRepository
) : ViewModel() {

    // region MutableLiveData fields

    // primitive fields
    var currencies: Response.Currencies? = null
    /**
     * The selected item; its privaLin.symbol is the currency used for loading, ordering and
     * matching auto offerings, and nothing loads while it is null.
     */
    val uiState = MutableLiveData<PrivaLinItem>()
    /**
     * minAmount and maxAmount are the upper bounds that validateInputs compares the amount
     * against, for isSubmitEnabled and isOrderValid respectively.
     */
    val minAmount = MutableLiveData<String>()
    val maxAmount = MutableLiveData<String>()
    /**
     * rate, amount and period hold raw user text, parsed only in validateInputs and
     * placeFundingOrder.
     */
    val rate = MutableLiveData<String>()
    val amount = MutableLiveData<String>()
    val period = MutableLiveData<String>()

    // error messages
    val rateError = MutableLiveData<String>()
    /**
     * Each error field holds a localized message or null; an empty input clears it.
     */
    val amountError = MutableLiveData<String>()
    val periodError = MutableLiveData<String>()

    // form button states
    val isOrderValid = MutableLiveData<Boolean>().apply { setLiveValue(false) }
    /**
     * isOrderValid checks the amount against maxAmount while isSubmitEnabled checks it against
     * minAmount; both start false until validateInputs runs.
     */
    val isSubmitEnabled = MutableLiveData<Boolean>().apply { setLiveValue(false) }

    val autoRenewMessage = MutableLiveData<String>()

    /**
     * Set by the order success and error handlers after each order attempt.
     */
    val statusMessage = MutableLiveData<String>()


    // layout view state
    val viewState = MutableLiveData<Int>().apply {
        // Starts at 3 with the error layout; refreshAccessState posts 1 when it swaps in the login
        // or scope layout.
        setLiveValue(3)
    }
    val layoutId: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        setLiveValue(R.layout.view_error)
    }

    // endregion

    // region ObservableFields

    val isLoggedIn = ObservableBoolean()
    /**
     * Both flags are recomputed by refreshAccessState before it picks a layout.
     */
    val hasFundingScope = ObservableBoolean()

    /**
     * Returns the same ObservableBoolean instance, not a snapshot of its value.
     */
    fun getIsLoggedIn() = isLoggedIn

    // endregion

    // region Misc

    private val disposables = CompositeDisposable()

    // endregion

    // region Binding functions

    fun placeFundingOrder(side: Side) {

        // The rate text goes through toFraction before sending; period.toInt() throws
        // NumberFormatException for text that is not a whole number.
        val rateNormalized = rate.value?.let { it.toFraction() }
        // The response is unwrapped twice, from Response to its result and then to its funding
        // order, so the success handler receives a Response.FundingOrder.
        val orderObservable = fundingRepository.placeFundingOrder(
            Request.FundingOrder(
                side = side,
                type = "limit",
                rate = rateNormalized,
                size = amount.value,
                period = period.value?.toInt(),
                currency = uiState.value?.privaLin?.symbol
            )
        ).map(ValueMapper(Response::result))
            .map(ValueMapper(Response.Result::funding))

        // Success shows a message and reloads market data, failure sets a failure status, and the
        // subscription joins disposables so onCleared ends it.
        orderObservable.subscribe(
            PlaceOrderSuccessHandler(this, side),
            PlaceOrderErrorHandler(this, side)
        ).addTo(disposables)

    }

    // endregion

    // region Data functions

    fun calculateAvailableBalance(balance: List<Response.Balances>): String {
        // Uses only the first balance entry: available is total minus onOrder, truncated to six
        // decimals, so total 1.23456789 and onOrder 0.2 give 1.034567. An empty list gives the
        // literal "0.0".
        return if (balance.isEmpty()) {
            "0.0"
        } else {
            val first = balance.first()
            val balanceTotal = BigDecimal(first.total)
            val balanceOnOrder = BigDecimal(first.onOrder)
            val available = balanceTotal.subtract(balanceOnOrder)

            available.setScale(6, RoundingMode.DOWN).toPlainString()
        }
    }

    /**
     * Divides the first entry's available amount by the hourly rate and then the daily rate, each
     * step at eight decimals HALF_UP, then truncates to six: available 6 with rates 2 and 3 gives
     * 1.000000. A zero rate makes divide throw ArithmeticException.
     */
    fun calculateConvertedBalance(
        balance: List<Response.Balances>,
        hourlyExchangeRate: String,
        dailyExchangeRate: String
    ): String {
        return if (balance.isEmpty()) {
            "0.0"
        } else {
            val first = balance.first()
            val balanceTotal = BigDecimal(first.total)
            val balanceOnOrder = BigDecimal(first.onOrder)
            val available = balanceTotal.subtract(balanceOnOrder)
            val dailyRate: BigDecimal = available
                .divide(BigDecimal(hourlyExchangeRate), 8, RoundingMode.HALF_UP)
                .divide(BigDecimal(dailyExchangeRate), 8, RoundingMode.HALF_UP)

            dailyRate.setScale(6, RoundingMode.DOWN).toPlainString()
        }
    }

    /**
     * Chooses the message by whether any auto offering's currency equals the current symbol; while
     * the symbol is unset, only an offering with a null currency matches.
     */
    fun updateAutoRenewMessage(autoOfferings: List<Response.AutoOffering>) {

        val offering = autoOfferings.find {
            it.currency == uiState.value?.privaLin?.symbol
        }

        // currently auto-renew is NOT set
        if (offering == null) {
            autoRenewMessage.value = NumberUtils.getLocalizedString(
                R.string.exchange_funding_activate_auto_renew
            )
        } else { // user has auto-renew option set for the specified currency
            autoRenewMessage.value = NumberUtils.getLocalizedString(
                R.string.exchange_funding_check_auto_renew
            )
        }
    }

    /**
     * Recomputes access from stored user info and the session token, then routes: being logged out
     * takes priority over a missing scope, and only a user who passes both checks gets market data
     * loaded. postValue delivers the layout changes to the main thread later.
     */
    fun refreshAccessState() {

        // API scope check
        hasFundingScope.run {
            // Both AllowMargin and AllowFunding tags are required; missing user info or tags count
            // as false.
            val hasAllScopes =
                PreferenceStore.getInstance().userInfo
                    ?.tags
                    ?.containsAll(listOf(UserTag.AllowMargin, UserTag.AllowFunding)) ?: false
            if (hasAllScopes != get()) {
                set(hasAllScopes)
            }
        }

        isLoggedIn.run {
            // Logged in means the session holds a JWT.
            val newValue = SessionManager.getInstance().jwt != null
            if (newValue != get()) {
                set(newValue)
            }
        }

        if (!isLoggedIn.get()) {
            layoutId.postValue(R.layout.view_login_require)
            viewState.postValue(1)

        } else if (!hasFundingScope.get()) {
            layoutId.postValue(R.layout.view_unauthorized_scope)
            viewState.postValue(1)

        } else {
            // load market data
            loadMarketData()
        }
    }

    fun loadMarketData() {
        // Does nothing until a currency symbol is set.
        if (uiState.value?.privaLin?.symbol != null) {
            // Cached currency settings are read synchronously here so validateInputs can use their
            // interest increment and minimum size.
            currencies = MarketDataCache.getCurrency(uiState.value?.privaLin?.symbol!!)

            // zip waits for one value from each of the five sources and hands them to
            // FundingFormCombiner. An error in any source ends the stream, running
            // FundingFormErrorHandler and then ErrorPrinter. Requests run on the io scheduler and
            // results arrive on the main thread.
            Observable.zip(
                walletRepository.getWalletBalances(
                    WalletType.FUNDING, uiState.value?.privaLin?.symbol!!
                ),
                walletRepository.getWalletBalances(
                    WalletType.TRADABLE, "USD"
                ),
                marketRepository.getMarketInfo(),
                marketRepository.getExchangeRate(uiState.value?.privaLin?.symbol!!),
                fundingRepository.getAutoOfferings(),
                FundingFormCombiner<List<Response.Balances>, List<Response.Balances>, Response.MarketInfo, Response.ExchangeRate, List<Response.AutoOffering>, Unit>(this)
            ).doOnError(FundingFormErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UnitConsumer, ErrorPrinter)
                .addTo(disposables)
        }
    }

    // endregion

    // region Validations

    fun validateInputs() {
        // Each check sets its own error text; the two flags computed at the end combine these
        // results.
        var rateValid    = false
        var amountValid2 = false
        var periodValid  = false

        // validate rate
        val rate: String? = this.rate.value
        // An empty rate clears the error but leaves the rate invalid.
        if (rate.isNullOrEmpty()) {
            rateError.value = null
        } else {
            if (rate.toDoubleOrNull() == null) {
                rateError.value = NumberUtils.getLocalizedString(R.string.exchange_error_only_integers)

                // currency setting becomes available only after market data is loaded
            } else {
                // The increment falls back to 0.0001 while currencies is not loaded, and is passed
                // through formatPercentString and normalizeNumber under Locale.US before being
                // compared and shown.
                val increment = (currencies?.interestIncrement ?: "0.0001").let { it ->

                    NumberUtils.normalizeNumber(it.formatPercentString(BigDecimal(it).scale(), true), Locale.US)
                }

                val num = BigDecimal(this.rate.value!!)
                val max = "100"
                // Valid rates lie between the increment and 100 inclusive; for example, 150 shows
                // the too-large message with {maximum} replaced by 100.
                if (num > max.toBigDecimal()) {
                    rateError.value = NumberUtils.getLocalizedString(
                        R.string.exchange_funding_form_rate_too_large
                    ).replace("{maximum}", max)

                } else if (num < increment.toBigDecimal()) {
                    rateError.value = NumberUtils.getLocalizedString(
                        R.string.exchange_funding_form_rate_too_small
                    ).replace("{minimum}", increment)
                } else {
                    rateError.value = null
                    rateValid = true
                }
            }
        }

        // validate amount
        var amountValid = false
        // A null amount leaves amountError untouched, an empty one clears it, and non-numeric text
        // gets the integers-only message.
        val amount = this.amount.value
        if (amount == null) {
            // nothing entered yet
        } else if (amount.isEmpty()) {
            amountError.value = null
        } else if (amount.toDoubleOrNull() == null) {
            amountError.value = NumberUtils.getLocalizedString(R.string.exchange_error_only_integers)
        } else {
            // not higher than max funding balance
            val min2 = currencies?.fundingMinSize ?: "0"
            // Amount must be at least fundingMinSize, or 0 if unknown, and at most maxAmount.
            // If balances haven't loaded, or above the maximum, the previous error stays and the
            // amount is invalid.
            if (amount.toBigDecimal() < min2.toBigDecimal()) { // smaller funding amount than min
                amountError.value = NumberUtils.getLocalizedString(
                    R.string.exchange_funding_form_amount_too_small
                ).replace("{minimum}", min2)
            } else if (maxAmount.value?.let { BigDecimal(amount) <= BigDecimal(it) } == true) {
                amountError.value = null
                amountValid = true
            }
        }

        // validate amount against minAmount
        if (amount == null) {
            // nothing entered yet
        } else if (amount.isEmpty()) {
            amountError.value = null
        } else if (amount.toDoubleOrNull() != null) {
            // This second pass reuses the minimum size but bounds the amount by minAmount and sets
            // only amountValid2. It can clear an error left by the first pass, such as for an
            // amount above maxAmount but within minAmount.
            val min2 = currencies?.fundingMinSize ?: "0"
            if (amount.toBigDecimal() >= min2.toBigDecimal()
                && minAmount.value?.let { BigDecimal(amount) <= BigDecimal(it) } == true) {
                amountError.value = null
                amountValid2 = true
            }
        }

        val period = this.period.value

        // period must be a whole number from 2 to 30 inclusive; 1 gives the too-small message with
        // {minimum} replaced by 2, and 31 gives the too-large one.
        if (period.isNullOrEmpty()) {
            periodError.value = null

        } else if (period.toIntOrNull() == null) {
            periodError.value = NumberUtils.getLocalizedString(R.string.exchange_error_only_integers)

        } else {
            val periodBigDecimal = period.toBigDecimal()
            val min = "2"
            val max = "30"
            if (periodBigDecimal < min.toBigDecimal()) {
                periodError.value = NumberUtils.getLocalizedString(
                    R.string.exchange_funding_form_period_too_small
                ).replace("{minimum}", min)

            } else if (periodBigDecimal > max.toBigDecimal()) {
                periodError.value = NumberUtils.getLocalizedString(
                    R.string.exchange_funding_form_period_too_large
                ).replace("{maximum}", max)

            } else {
                periodError.value = null
                periodValid = true
            }
        }

        // The two flags differ only in which amount check they use.
        isOrderValid.value = rateValid && periodValid && amountValid
        isSubmitEnabled.value = rateValid && periodValid && amountValid2
    }

    // endregion

    override fun onCleared() {
        // Disposes order and market data subscriptions so their callbacks stop once the view model
        // is cleared.
        disposables.dispose()
    }
}
