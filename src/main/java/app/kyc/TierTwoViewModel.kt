package app.kyc

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.AccountRepository
import app.common.setLiveValue
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierStatus
import com.beldarex.model.SourceAndUseOfFundsType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Holds the source-and-use-of-funds form state; the repository is supplied by
 * TierTwoViewModelFactory, or by TireThreeViewModelProvider for the level three screen's subclass.
 */
open class TierTwoViewModel (val accountRepository: AccountRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * Starts with an empty insertion-ordered set, so setFundsType can add or remove types before
     * server data arrives; duplicate types are stored once.
     */
    @JvmField
    val formLiveData = MutableLiveData<KycForm.SourceAndUseOfFunds>().apply {
        this.setLiveValue(
            KycForm.SourceAndUseOfFunds(
                LinkedHashSet<SourceAndUseOfFundsType>()
            )
        )
    }
    @JvmField
    val errorMessage = MutableLiveData<String>()
    @JvmField
    val successMessage = MutableLiveData<String>()
    @JvmField
    val phoneError = MutableLiveData<String>()
    val submitEvent = OneShotLiveData<Any>()
    @JvmField
    val flowMode: MutableLiveData<Int> = MutableLiveData<Int>().apply { this.setLiveValue(3) }
    @JvmField
    val isEditable = ObservableBoolean()
    val navigateEvent = OneShotLiveData<Any>()
    /**
     * Fires submitEvent (the submit button made ready) only while isEditable is set; otherwise does
     * nothing. navigateEvent closes the screen and is left to reloadTier.
     */
    fun refreshState() {
        if (isEditable.get()) {
            submitEvent.notifyEmpty()
        }
    }

    /**
     * Changes the set in place, so formLiveData observers see no new value; submitEvent carries
     * the change. If the form or its set is null, the change is dropped but submitEvent still
     * fires.
     */
    fun setFundsType(flag: Boolean, type: SourceAndUseOfFundsType) {
        if (flag) {
            (formLiveData.value?.fundsType as? MutableSet)?.add(type)
        } else {
            (formLiveData.value?.fundsType as? MutableSet)?.remove(type)
        }
        submitEvent.notifyEmpty()
        refreshState()
    }

    init {
        accountRepository.getTierTwo(3)
            .doOnSubscribe(LoadingStartConsumer(this))
            .doOnNext {
                // A missing form or sourceAndUseOfFunds keeps the empty default.
                it.form?.sourceAndUseOfFunds?.let { funds -> formLiveData.setLiveValue(funds) }
                // Only a tier still open to editing enables the form's inputs.
                isEditable.set(it.status in setOf(KycTierStatus.SAVED, KycTierStatus.REJECTED, KycTierStatus.NOT_AVAILABLE))
            }
            .subscribe({
                flowMode.setLiveValue(0)
            }, ErrorStateConsumer(this))
            .addTo(disposables)
    }

    override fun onCleared() {
        this.disposables.clear()
    }
}
