package app.kyc

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.AccountRepository
import com.beldarex.model.KycAction
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierTwoSubmit
import com.beldarex.model.MessageCode
import com.beldarex.model.TierTwo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Holds the level three form. The tier is loaded once at creation; flowMode is 0 while loading,
 * 1 once loaded and 3 on an error, and every error also goes to errorEvent.
 */
class TireThreeViewModel(private val accountRepository: AccountRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * One instance for the model's life; loaded values are copied into it, so a binding made on
     * it keeps showing the current form.
     */
    val kycForm = KycForm()
    val submitEvent = OneShotLiveData<Any>()
    val navigateEvent = OneShotLiveData<Any>()
    val errorEvent = OneShotLiveData<Throwable>()
    val flowMode = MutableLiveData<Int>()
    val isLoading = ObservableBoolean()

    init {
        accountRepository.getTierTwo(3)
            .doOnSubscribe { flowMode.value = 0 }
            .subscribe({
                updateForm(it)
                flowMode.value = 1
            }, {
                flowMode.value = 3
                errorEvent.value = it
            })
            .addTo(disposables)
    }

    private fun updateForm(result: TierTwo.Result) {
        result.form?.let {
            kycForm.sourceAndUseOfFunds = it.sourceAndUseOfFunds
            kycForm.residenceInformation = it.residenceInformation
            kycForm.proofOfResidenceFileId = it.proofOfResidenceFileId
        }
    }

    /**
     * Submits the whole form for tier three; a failure goes to errorEvent before it reaches the
     * caller.
     */
    fun submit(): Observable<MessageCode> =
        accountRepository.submitTierThree(KycTierTwoSubmit(KycAction.SUBMIT, kycForm))
            .doOnError { errorEvent.value = it }

    /**
     * Reloads the tier after a submit; once the new state is in, the screen is closed.
     */
    fun reloadTier(): Observable<TierTwo.Result> =
        accountRepository.getTierTwo(3)
            .doOnNext {
                updateForm(it)
                navigateEvent.notifyEmpty()
            }

    override fun onCleared() {
        disposables.clear()
    }
}
