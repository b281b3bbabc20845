/*
 * Holds the withdrawal form's state as LiveData and runs its two network calls: the balance for a
 * currency and the fee for an address. receivedAmount is a mediator over the amount input, the
 * fee-waived flag and the internal-address flag, and updateFeeDisplay writes its text. Fee results
 * are written into customFee, cobFee, isInternalAddress and error. Balance results go into
 * memoInput and loadState. Every subscription goes into one CompositeDisposable, which is cleared
 * along with the view model.
 */
package app.enummap.withdraw

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.UserRepository
import app.api.WalletRepository
import app.common.formatBigDecimal
import app.common.setLiveValue
import app.enummap.wallet.WalletTabsFragment
import app.kyc.OneShotLiveData
import app.main.MarketDataCache
import app.main.PreferenceStore
import com.beldarex.model.ErrorCode
import com.beldarex.model.Request
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import unnamed.FlagChangeObserver

class WithdrawViewModel(val walletRepository: WalletRepository, val userRepository: UserRepository) : ViewModel() {

    /**
     * Every subscription started here is added to this and cleared in onCleared.
     */
    val disposables = CompositeDisposable()
    /**
     * Starts from the last coin chosen, as stored in PreferenceStore.
     */
    val currency = MutableLiveData<String>().apply {
        setLiveValue(PreferenceStore.getInstance().lastChooseCoin)
    }
    val feeText = MutableLiveData<String>()
    val amountInput = MutableLiveData<String>()
    /**
     * Set by the balance load to the available balance string, or to "0" when the load fails with
     * a NullPointerException.
     */
    val memoInput = MutableLiveData<String>()
    val receivedAmount = MediatorLiveData<String>()
    val isFeeWaived = MutableLiveData<Boolean>()
    val withdrawalRequest = MutableLiveData<Request.Withdrawal>()
    val addressTag = MutableLiveData<String>()
    val address = MutableLiveData<String>()
    val pendingAddress = MutableLiveData<String>()
    val isInternalAddress = MutableLiveData<Boolean>()
    val canWithdraw = MutableLiveData<Boolean>().apply {
        setLiveValue(false)
    }
    val submitEnabled = ObservableBoolean()
    /**
     * The fee returned by the fee request. When set, updateFeeDisplay uses it instead of the
     * cached currency fee.
     */
    val customFee = MutableLiveData<String>()
    val cobFee = MutableLiveData<String>()
    val selectableCurrencies = MutableLiveData<List<String>>()
    val error = MutableLiveData<ErrorCode>()
    val memo = MutableLiveData<String>()
    /**
     * Starts at 3. The balance load sets 0 on success or on a NullPointerException, and 1 on any
     * other error.
     */
    val loadState = MutableLiveData<Int>().apply {
        setLiveValue(3)
    }
    val isMemoDisabled = ObservableBoolean()
    val dismissEvent = OneShotLiveData<Boolean>()
    val loadingFinishedEvent = OneShotLiveData<Any>()
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Re-derived from cached currency data each time currency changes.
     */
    val currencyName: LiveData<String> = Transformations.map(currency, OptionalFieldTextFunction)

    init {
        // Only one currency is offered for selection.
        val availableCurrencies = listOf(WalletTabsFragment.IOTA)
        selectableCurrencies.value = availableCurrencies
        withdrawalRequest.value = Request.Withdrawal()
        isInternalAddress.value = false
        // MediatorLiveData forwards changes from these three sources only while receivedAmount
        // itself has an active observer.
        receivedAmount.addSource(amountInput, StringValueObserver<String>(this))
        receivedAmount.addSource(isFeeWaived, FlagChangeObserver(0, this))
        receivedAmount.addSource(isInternalAddress, FlagChangeObserver(1, this))
    }

    fun loadCurrency(currency: String) {
        // Fetches wallet balances and picks this currency's entry, then maps it to its available
        // balance string. The result or error goes to the consumers that set memoInput and
        // loadState.
        walletRepository.getWalletBalances(null, currency).map(CurrencyBalanceFinder(currency)).map(AvailableBalanceMapper)
                .subscribe(CurrencyLoadedConsumer(this), CurrencyErrorConsumer(this)).addTo(disposables)
    }

    fun submitWithdrawal() {
        // Does nothing unless both address and currency are non-empty, so the !! reads below
        // cannot fail here.
        if (!address.value.isNullOrEmpty() && !this.currency.value.isNullOrEmpty()) {
            val address = this.address.value!!
            val currency = this.currency.value!!
            val memo = if (isMemoDisabled.get()) {
                null
            } else {
                this.memo.value
            }
            val request = Request.WithdrawalFee(address, memo, currency)
            // Success stores the fee, cobFee and internal flag and clears error. Failure sets
            // error to a code.
            walletRepository.getWithdrawalFee(request).subscribe(WithdrawalFeeConsumer(this), WithdrawalFeeErrorConsumer(this)).addTo(disposables)
        }
    }

    fun updateSubmitEnabled() {
        // Enabled only when withdrawal is allowed, the currency is not COB and the address is not
        // internal. A null isInternalAddress counts as not internal.
        val shouldEnable = canWithdraw.value == true && currency.value != WalletTabsFragment.COB && isInternalAddress.value != true
        if (shouldEnable != submitEnabled.get()) {
            submitEnabled.set(shouldEnable)
        }
    }

    override fun onCleared() {
        // Disposes of every subscription added above when the view model is cleared.
        disposables.clear()
    }

    companion object {

        @JvmStatic
        fun updateFeeDisplay(viewModel: WithdrawViewModel) {
            // A null or empty amount input becomes null, which leads to the "--- " placeholder
            // below.
            val amountInput = viewModel.amountInput.value?.let { amt ->
                if (amt.isNotEmpty()) {
                    amt
                } else {
                    null
                }
            }
            if (amountInput != null) {
                val customFee = viewModel.customFee.value
                // Fee priority is the server-returned customFee, then the cached withdrawalFee for
                // the currency, then zero.
                val withdrawFee = if (customFee != null) {
                    BigDecimal(customFee)
                } else {
                    val currency = viewModel.currency.value
                    if (currency != null) {
                        MarketDataCache.getCurrency(currency)?.withdrawalFee?.let { fee ->
                            BigDecimal(fee)
                        } ?: BigDecimal.ZERO
                    } else {
                        BigDecimal.ZERO
                    }
                }
                // A leading dot gets a 0 prefix, so ".5" becomes "0.5". Non-numeric text makes
                // BigDecimal throw NumberFormatException.
                var amount = if (amountInput.startsWith(".")) BigDecimal("0".plus(amountInput)) else BigDecimal(amountInput)
                // The fee is subtracted only when it is not waived and the address is not
                // internal. For example, 10 minus a fee of 0.5 gives 9.5, and the result goes
                // negative when the fee exceeds the amount.
                if (viewModel.isFeeWaived.value != true) {
                    // internal transfers carry no fee
                    amount -= if (viewModel.isInternalAddress.value == true) BigDecimal.ZERO else withdrawFee
                }
                // Requires currency to be set. The value is formatted to the currency's cached
                // precision and followed by the code.
                viewModel.receivedAmount.value = "${amount.formatBigDecimal(MarketDataCache.getCurrencyPrecision(viewModel.currency.value!!), false, true)} ${viewModel.currency.value}"
                return
            }
            // With no amount, shows "--- " followed by the currency, which StringBuilder writes as
            // "null" if unset.
            viewModel.receivedAmount.value = StringBuilder().append("--- ").append(viewModel.currency.value).toString()
        }
    }
}
