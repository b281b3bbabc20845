package app.kyc

import app.api.AccountRepository
import com.beldarex.model.KycAction
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierTwoSubmit
import com.beldarex.model.MessageCode
import com.beldarex.model.TierTwo
import io.reactivex.Observable

/**
 * The level three screen's model: the funds form state of TierTwoViewModel, which the layout binds,
 * and the form that submit sends. Submit errors also go to errorEvent.
 */
class TireThreeViewModel(accountRepository: AccountRepository) : TierTwoViewModel(accountRepository) {
    /** The level three form sent by submit: the funds, the address and the proof of residence. */
    val kycForm = KycForm()
    val errorEvent = OneShotLiveData<Throwable>()

    /** Submits tier three with the checked funds, the others text and the address. */
    fun submit(): Observable<MessageCode> {
        kycForm.sourceAndUseOfFunds = formLiveData.value?.apply { others = successMessage.value }
        kycForm.residenceInformation = KycForm.ResidenceInformation(phoneError.value)
        return accountRepository.submitTierThree(KycTierTwoSubmit(KycAction.SUBMIT, kycForm))
            .doOnError { errorEvent.value = it }
    }

    /** Reloads the tier after a submit; once the new state is in, the screen is closed. */
    fun reloadTier(): Observable<TierTwo.Result> =
        accountRepository.getTierTwo(3).doOnNext { navigateEvent.notifyEmpty() }
}
