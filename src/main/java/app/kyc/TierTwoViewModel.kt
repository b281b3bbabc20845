package app.kyc

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.AccountRepository
import app.common.setLiveValue
import com.beldarex.model.KycForm
import com.beldarex.model.SourceAndUseOfFundsType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Holds the source-and-use-of-funds form state; the repository is supplied by
 * TierTwoViewModelFactory.
 */
class TierTwoViewModel (val accountRepository: AccountRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * Starts with an empty insertion-ordered set, so setFundsType can add or remove types before
     * server data arrives; duplicate types are stored once.
     */
    val formLiveData = MutableLiveData<KycForm.SourceAndUseOfFunds>().apply {
        this.setLiveValue(
            KycForm.SourceAndUseOfFunds(
                LinkedHashSet<SourceAndUseOfFundsType>()
            )
        )
    }
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    val phoneError = MutableLiveData<String>()
    val submitEvent = OneShotLiveData<Any>()
    val flowMode: MutableLiveData<Int> = OneShotLiveData<Int>().apply { this.setLiveValue(3) }
    val isLoading = ObservableBoolean()
    val navigateEvent = OneShotLiveData<Any>()
    /**
     * Fires navigateEvent only while isLoading is set; otherwise does nothing.
     */
    fun refreshState() {
        if (isLoading.get()) {
            navigateEvent.notifyEmpty()
        }
    }

    /**
     * Changes the set in place, so formLiveData observers see no new value; submitEvent carries
     * the change. If the form or its set is null, the change is dropped but submitEvent still
     * fires.
     */
    fun setFundsType(flag: Boolean, type: SourceAndUseOfFundsType) {
        if (flag) {
            formLiveData.value?.fundsType?.add(type)
        } else {
            formLiveData.value?.fundsType?.remove(type)
        }
        submitEvent.notifyEmpty()
        refreshState()
    }

    init {
        accountRepository.getTierTwo(3)
            .c(LoadingStartConsumer(this))
            .b {
                // A missing form or sourceAndUseOfFunds passes null here and replaces the empty
                // default.
                formLiveData.setLiveValue(it.form?.sourceAndUseOfFunds)
            }
            .a(ErrorStateConsumer(this))
            .d {
                flowMode.setLiveValue(1)
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        this.disposables.a()
    }
}
