/*
 * Loads and shows a deposit address and memo for the selected currency, and requests a new address
 * when the fetched list has none matching the currency and chain. The currency feeds kycLevel,
 * which together with an IOTA notice flag decides showDepositUi. IOTA is handled apart: its
 * address comes only from onClickIotaNotice, after the notice is accepted. Any failed request sets
 * viewState to 1.
 */
package com.beldarex.features.funds

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.databinding.ObservableBoolean
import com.beldarex.extensions.api
import com.beldarex.extensions.withValue
import com.beldarex.features.exchange.CurrencyPrecisions
import com.beldarex.session.SessionManager

class DepositViewModel(application: Application) : AndroidViewModel(application) {
    // 3 while loading, 0 once addresses are loaded, 1 on error
    val viewState = MutableLiveData<Int>().withValue(3)

    //region Data
    val currency = MutableLiveData<String>()
            .withValue(SessionManager.get().defaultCurrency)

    val blockchainId = MutableLiveData<String>()

    val address = MutableLiveData<String>()
    val memo = MutableLiveData<String>()
    //endregion

    //region KYC
    val requiredKycLevel = MutableLiveData<Int>()
    /**
     * A currency missing from CurrencyPrecisions needs level 1, and a user without a level counts
     * as 0. Writes the required level into requiredKycLevel as a side effect.
     */
    val kycLevel: LiveData<Boolean> = Transformations.map(currency) {
        val requiredLevel = CurrencyPrecisions.findCurrency(it)?.requiredKycLevel ?: 1
        requiredKycLevel.value = requiredLevel
        val kycLevel = SessionManager.get().currentUser?.kycLevel ?: 0
        kycLevel >= requiredLevel
    }
    //endregion

    //region UI Representations
    val showDepositUi = ObservableBoolean()

    private fun canShowDepositUi(isIotaNoticeAccepted: Boolean, code: String? = null): Boolean {
        // A null kycLevel value counts as not met, so both the notice and the KYC check must pass.
        return isIotaNoticeAccepted && kycLevel.value == true
    }

    init {
        // Starts hidden, since the notice is taken as not yet accepted.
        showDepositUi.set(canShowDepositUi(false))
    }
    //endregion

    //<editor-fold desc="Initiator">
    /** Initiators **/
    fun getDepositAddresses() {
        api(getApplication()).fetchDepositAddresses(currency.value)
                .map {
                    // Any currency other than IOTA counts as having accepted the notice, so for
                    // IOTA the UI stays hidden until onClickIotaNotice.
                    showDepositUi.set(canShowDepositUi(currency.value != IotaCurrency.getCode()))
                    // get current code's deposit address object if any
                    val depositAddress = it.firstOrNull { it.currency == currency.value && (blockchainId.value == null || it.blockchainId == blockchainId.value) }
                    // A null blockchainId matches an entry on any chain; otherwise both currency
                    // and chain must match, and the first such entry wins. For a non-IOTA currency
                    // with no match, a new address is requested instead.
                    if (depositAddress != null) {
                        address.value = depositAddress.address
                        memo.value = depositAddress.memo
                    } else if (currency.value != null && currency.value != IotaCurrency.getCode()) {
                        // unable to obtain deposit address
                        // immediately request for a new one
                        generateNewDepositAddress(currency.value!!, blockchainId.value)
                    }
                    // Passes the list on unchanged, so the success handler runs after these
                    // updates.
                    it
                }
                .subscribe(
                        {
                            // Null clears the chain filter, so later lookups match any entry for
                            // the currency.
                            blockchainId.postValue(null)
                            viewState.postValue(0)
                        },
                        { error ->
                            viewState.postValue(1)
                            error.printStackTrace()
                        }
                )
    }

    fun onTypeRadioGroupChanged(id: String) {
        blockchainId.postValue(id)
        // Blanks the previous chain's address before the refetch fills it again.
        address.value = ""
        getDepositAddresses()
    }

    private fun generateNewDepositAddress(code: String, blockChainId: String?) {
        api(getApplication()).generateDepositAddress(code, blockChainId)
                .subscribe(
                        {
                            address.value = it.address
                            memo.value = it.memo
                        },
                        { error ->
                            viewState.postValue(1)
                            error.printStackTrace()
                        }
                )
    }

    private fun generateIotaDepositAddress() {
        api(getApplication()).getDepositAddress("iota")
                .subscribe(
                        {
                            // Only the address is set; memo keeps whatever the last fetch stored.
                            address.value = it.address
                        },
                        { error ->
                            viewState.postValue(1)
                            error.printStackTrace()
                        }
                )
    }

    fun onClickIotaNotice() {
        showDepositUi.set(canShowDepositUi(true, currency.value))
        generateIotaDepositAddress()
    }
    //</editor-fold>
}
