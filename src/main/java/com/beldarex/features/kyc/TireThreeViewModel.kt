/*
 * Loads a KYC form into LiveData fields and lets the screen edit the set of fund types. A single
 * repository request starts on creation; viewState moves to 3 on subscribe, then to 0 on success
 * or 1 on error. The request also sets isEnable from the tier status. Checkbox changes fire event
 * and, when editable, checkField.
 */
package com.beldarex.features.kyc

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableBoolean
import com.beldarex.api.BeldarexApiService.KycRepository
import com.beldarex.extensions.withValue
import com.beldarex.model.KycForm
import com.beldarex.model.KycTierStatus
import com.beldarex.model.SourceAndUseOfFundsType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.LinkedHashSet

/**
 * KYC Tire Three View Model
 */
class TireThreeViewModel(
    private val repository: KycRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * Starts with an empty ordered set so isChecked can add types before any load finishes.
     */
    val sourceAndUseOfFunds = withValue(
        MutableLiveData<KycForm.SourceAndUseOfFunds>(),
        KycForm.SourceAndUseOfFunds(LinkedHashSet())
    )

    val proofOfResidenceFileId = MutableLiveData<String>()

    val address = MutableLiveData<String>()

    val others = MutableLiveData<String>()

    val event = SingleLiveEvent<Any>()

    val needEnable: LiveData<Any>
        get() = event

    val viewState = SingleLiveEvent<Int>()

    val isEnable = ObservableBoolean()

    val checkField = SingleLiveEvent<Any>()

    init {
        // The request runs once for each view model instance.
        getKycData()
    }

    fun checkField() {
        if (isEnable.get()) {
            checkField.call()
        }
    }

    fun isChecked(checked: Boolean, type: SourceAndUseOfFundsType) {
        when (checked) {
            // This edits the set inside the current value without setting a new value, so
            // observers of sourceAndUseOfFunds are not notified and event signals the change
            // instead. If the loaded form had no funds object, neither branch does anything.
            true -> sourceAndUseOfFunds.value?.fundsType?.add(type)
            false -> sourceAndUseOfFunds.value?.fundsType?.remove(type)
        }
        event.call()
        checkField()
    }

    private fun getKycData() {
        repository.getTierTwo(3)
            .doOnSubscribe {
                viewState.value = 3
            }
            .doOnSuccess {
                viewState.value = 0
            }
            .doOnError {
                viewState.value = 1
            }
            .subscribe({
                val response = it
                response.form?.let {
                    address.postValue(it.residenceInformation?.address)
                    // Replaces the initial empty set with the loaded object, which may be null.
                    sourceAndUseOfFunds.postValue(it.sourceAndUseOfFunds)
                    others.postValue(it.sourceAndUseOfFunds?.others)
                    proofOfResidenceFileId.postValue(it.proofOfResidenceFileId)
                }

                // Only SAVED, REJECTED and NOT_AVAILABLE make the form editable, and the flag is
                // set even when no form came back.
                isEnable.set(
                    when (response.status) {
                        KycTierStatus.SAVED,
                        KycTierStatus.REJECTED,
                        KycTierStatus.NOT_AVAILABLE -> true
                        else -> false
                    }
                )
            }, {
                // The error state is already set in doOnError.
            }).addTo(disposables)
    }

    override fun onCleared() {
        // Clearing disposes a request that is still pending.
        disposables.clear()
    }
}
