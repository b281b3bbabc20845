/*
 * Applies the COB-as-fee flag. It sets the flag on the current withdrawal request if one exists,
 * posts it as isFeeWaived, and then signals that loading has finished.
 */
package app.enummap.withdraw

import io.reactivex.functions.Consumer

class CobAsFeeUpdater<T>(private val viewModel: WithdrawViewModel) : Consumer<Any> {

    override fun accept(isCobUsedForFee: Any?) {
        val isCobUsedForFee = isCobUsedForFee as Boolean

        viewModel.withdrawalRequest.value?.let {
            it.useCobAsFee = isCobUsedForFee
        }
        viewModel.isFeeWaived.postValue(isCobUsedForFee)
        viewModel.loadingFinishedEvent.notifyEmpty()
    }
}
