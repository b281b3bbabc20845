/*
 * Holds the deposit screen's state as LiveData and runs the address requests. currencyId starts
 * from the last chosen coin and feeds kycSatisfied, warningResId and optionalFieldText through
 * Transformations.map, which computes only while the result is observed. loadDepositAddresses
 * fetches on the io scheduler, runs DepositAddressMapper on the main looper, and ends in
 * ClearFieldsConsumer or RefreshErrorConsumer. Every subscription goes into disposables, which
 * onCleared disposes.
 */
package deposit.viewmodel

import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.api.WalletRepository
import app.common.setLiveValue
import app.main.PreferenceStore
import app.enummap.wallet.WalletTabsFragment
import com.kennyc.view.MultiStateView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class DepositViewModel(val walletRepository: WalletRepository) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * One of the MultiStateView.VIEW_STATE_* values.
     */
    val viewState = MutableLiveData<Int>().apply { setLiveValue(MultiStateView.VIEW_STATE_LOADING) }

    val currencyId = MutableLiveData<String>().apply { setLiveValue(PreferenceStore.getInstance().lastChooseCoin) }

    val blockchainId = MutableLiveData<String>()

    val depositAddress = MutableLiveData<String>()

    val memo = MutableLiveData<String>()

    val requiredKycLevel = MutableLiveData<Int>()

    /**
     * Each mapping also posts the currency's required KYC level into requiredKycLevel.
     */
    val kycSatisfied = requiredKycLevel.run { Transformations.map(currencyId, KycRequirementMapper(this@DepositViewModel)) }

    /**
     * Starts false, since canDeposit(false) is false whatever the KYC state.
     */
    val canSubmit = ObservableBoolean().also {
        canDeposit(false).let { newValue ->
            if (newValue != it.get()) {
                it.set(newValue)
            }
        }
    }

    val warningResId = currencyId.run { Transformations.map(currencyId, OptionalFieldWarningMapper) }

    val optionalFieldText = currencyId.run { Transformations.map(currencyId, OptionalFieldTextMapper) }

    /**
     * True only when the optional-field check passes and kycSatisfied holds true; a kycSatisfied
     * with no value yet counts as false.
     */
    internal fun canDeposit(withOptionalFields: Boolean, currencyId: String? = null): Boolean =
            withOptionalFields && (kycSatisfied.value ?: false)

    fun selectBlockchain(id: String) {
        // DepositAddressMapper reads this during the load, and ClearFieldsConsumer resets it to
        // null afterwards.
        this.blockchainId.value = id
        depositAddress.postValue("")
        loadDepositAddresses()
    }

    fun loadDepositAddresses() {
        val currencyId = this.currencyId.value
        // The request runs on io, while the mapper and consumers run on the main looper, so their
        // direct .value writes happen on the main thread.
        ApiService.createApi()
                .getDepositAddresses(currency = currencyId)
                .map { it.result }
                .map { it.depositAddresses }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper(), true))
                .map(DepositAddressMapper(this))
                .subscribe(ClearFieldsConsumer(this), RefreshErrorConsumer(this))
                .addTo(disposables)
    }

    fun loadIotaAddress() {
        canDeposit(true, currencyId.value).let {
            if (it != canSubmit.get()) {
                canSubmit.set(it)
            }
        }

        // Only IOTA is fetched here; for any other currency the call just recomputes canSubmit.
        if (currencyId.value == WalletTabsFragment.IOTA) {
            walletRepository.getOnceDepositAddresses("iota")
                    .subscribe(DepositAddressConsumer(this), DepositErrorConsumer(this))
                    .addTo(disposables)
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
