/*
 * Holds wallet balances for display, split into exchange, margin and funding wallets. loadWallets
 * checks for a stored token and fetches balances off the main thread. groupBalancesByType then
 * hands each wallet type to populateBalances, which fills that type's item list, total and
 * LiveData. The item lists are the unfiltered source that filterByQuery narrows, so a search finds
 * nothing until a load has run. pageState and layoutId tell the view which state and which layout
 * to show.
 */
package app.enummap.wallet

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.MarketDataCache
import app.main.PreferenceStore
import app.api.WalletRepository
import app.common.formatAmount
import app.common.setLiveValue
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.model.WalletType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class BalanceViewModel(val walletRepository: WalletRepository) : ViewModel() {

    val exchangeTotal = MutableLiveData<BigDecimal>()
    val marginTotal = MutableLiveData<BigDecimal>()
    val fundingTotal = MutableLiveData<BigDecimal>()
    val exchangeBalances = MutableLiveData<List<Response.Balances>>()
    val marginBalances = MutableLiveData<List<Response.Balances>>()
    val fundingBalances = MutableLiveData<List<Response.Balances>>()
    val contentState = MutableLiveData<Int>()
    /**
     * Starts at 3; a successful load posts 0, and a failed or logged-out load posts 1 together
     * with the layout in layoutId.
     */
    val pageState = MutableLiveData<Int>().apply { setLiveValue(3) }
    val layoutId = MutableLiveData<Int>().apply { setLiveValue(R.layout.view_error) }
    val isLoggedIn = ObservableBoolean()
    /**
     * Full per-type lists rebuilt by each load; filterByQuery filters these, not the LiveData
     * values.
     */
    val exchangeItems: MutableList<Response.Balances> = mutableListOf()
    val marginItems: MutableList<Response.Balances> = mutableListOf()
    val fundingItems: MutableList<Response.Balances> = mutableListOf()

    val disposables = CompositeDisposable()

    /**
     * Builds one wallet's list from the cached currency list rather than from the API, so every
     * eligible currency appears once, and posts the USD sum of the matched balances as the total.
     */
    private fun populateBalances(type: WalletType,
                                 total: MutableLiveData<BigDecimal>,
                                 balances: MutableLiveData<List<Response.Balances>>,
                                 result: MutableList<Response.Balances>,
                                 balancesFromAPI: List<Response.Balances>) {
        var totalUsd = BigDecimal.ZERO
        result.clear()
        // The exchange wallet lists every cached currency; margin and funding list only
        // funding-enabled ones.
        val currencies = MarketDataCache.getAllCurrencies().filter {
            (type == WalletType.EXCHANGE) || it.fundingEnabled
        }
        currencies.forEach { currency ->
            val balance = balancesFromAPI.singleOrNull { it.currency == currency.currency }
            if (balance == null) {
                result.add(
                        Response.Balances().also {
                            it.currency = currency.currency
                            it.type = type
                            it.total = "0.0"
                            it.usdValue = "0.0"
                        }
                )
            } else {
                // Overwrites the API object's total with the amount formatted to the currency's
                // minimum unit.
                balance.total = balance.total.toBigDecimal().formatAmount(currency.minUnit)

                result.add(balance)
            }
            // Placeholders add 0.0; for example, balances worth 12 and 5 plus one missing currency
            // total 17.
            totalUsd = totalUsd.toPlainString().toBigDecimal()
                    .add((balance?.usdValue ?: "0.0").toBigDecimal())
        }

        // Sorts by the API's USD value as a number, highest first, treating currencies without an
        // API balance as zero: values 12, 5 and a missing one order as 12, 5, missing.
        val priorityFront = Comparator<Response.Balances> { balance1, balance2 ->
            val priority1 = balancesFromAPI.find { it.currency == balance1.currency }
            val priority2 = balancesFromAPI.find { it.currency == balance2.currency }
            (priority2?.usdValue?.toBigDecimal() ?: BigDecimal.ZERO)
                    .compareTo(priority1?.usdValue?.toBigDecimal() ?: BigDecimal.ZERO)
        }
        // The second comparator is consulted only when the numeric USD values tie.
        result.sortWith(priorityFront.thenComparing(Comparator { balance1, balance2 ->
            val priority1 = balancesFromAPI.find { it.currency == balance1.currency }
            val priority2 = balancesFromAPI.find { it.currency == balance2.currency }
            if (priority1 != null && priority2 != null) {
                priority2.usdValue.compareTo(priority1.usdValue)
            } else if (priority1 != null) {
                1
            } else if (priority2 != null) {
                -1
            } else {
                0
            }
        }))

        total.postValue(totalUsd)
        balances.postValue(result)
    }

    private fun groupBalancesByType(balances: List<Response.Balances>) {
        // A wallet type absent from the response gets an empty list, so all its currencies show as
        // zero and its total as 0.
        val groupedBalances = balances.groupBy { it.type }
        populateBalances(type = WalletType.EXCHANGE,
                total = exchangeTotal,
                balances = exchangeBalances,
                result = exchangeItems,
                balancesFromAPI = groupedBalances[WalletType.EXCHANGE] ?: mutableListOf()
        )
        populateBalances(type = WalletType.MARGIN,
                total = marginTotal,
                balances = marginBalances,
                result = marginItems,
                balancesFromAPI = groupedBalances[WalletType.MARGIN] ?: mutableListOf()
        )
        populateBalances(type = WalletType.FUNDING,
                total = fundingTotal,
                balances = fundingBalances,
                result = fundingItems,
                balancesFromAPI = groupedBalances[WalletType.FUNDING] ?: mutableListOf()
        )
        pageState.postValue(0)
    }

    fun filterByQuery(query: String?) {
        // A null query leaves the current lists as they are.
        query ?: return

        exchangeBalances.postValue(exchangeItems.filter {
            val currency = MarketDataCache.getCurrency(it.currency)
            // Matches the cached code or name exactly, ignoring case, so partial text or an
            // uncached currency matches nothing.
            currency?.currency?.equals(query, true) == true || currency?.name?.equals(query, true) ==
                    true
        })

        marginBalances.postValue(marginItems.filter {
            val currency = MarketDataCache.getCurrency(it.currency)
            currency?.currency?.equals(query, true) == true || currency?.name?.equals(query, true) ==
                    true
        })

        fundingBalances.postValue(fundingItems.filter {
            val currency = MarketDataCache.getCurrency(it.currency)
            currency?.currency?.equals(query, true) == true || currency?.name?.equals(query, true) ==
                    true
        })
    }

    fun loadWallets() {
        // Any stored token counts as logged in; its validity is not checked here.
        val loggedIn = PreferenceStore.getInstance().jwt != null
        if (loggedIn != isLoggedIn.get()) {
            isLoggedIn.set(loggedIn)
        }
        if (isLoggedIn.get()) {
            walletRepository.getWalletBalances()
                    .subscribeOn(Schedulers.io())
                    // on the main thread, one load at a time fills the shared lists
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { balances ->
                                groupBalancesByType(balances.toList().sortedByDescending {
                                    it.usdValue
                                })
                            },
                            { error ->
                                error.printStackTrace()
                                // On failure the error layout is shown, and previously loaded
                                // lists are kept.
                                layoutId.postValue(R.layout.view_error)
                                pageState.postValue(1)
                            }
                    ).addTo(disposables)
        } else {
            layoutId.postValue(R.layout.view_login_require)
            pageState.postValue(1)
        }
    }

    override fun onCleared() {
        // Disposes the pending fetch so its callbacks no longer run after the model is cleared.
        disposables.clear()
    }
}
