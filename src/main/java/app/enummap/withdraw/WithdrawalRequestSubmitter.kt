/*
 * Maps each upstream item to a withdrawal call for the view model's current request, and adds the
 * error handler and the final button reset.
 */
package app.enummap.withdraw

import app.common.getWalletRepository
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class WithdrawalRequestSubmitter(val fragment: WithdrawalFragment) : Function<Any, ObservableSource<Any>?> {

    override fun apply(result: Any): ObservableSource<Any>? {
        // Yields null if the fragment has no context; withdrawalRequest must already hold a value.
        return fragment.context?.getWalletRepository()
            ?.withdrawalFunds(fragment.viewModel.withdrawalRequest.value!!)
            ?.doOnError(WithdrawalErrorHandler(this))
            ?.doFinally(WithdrawalFinallyAction(this)) as ObservableSource<Any>?
    }
}
