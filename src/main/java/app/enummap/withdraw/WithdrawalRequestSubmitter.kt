package app.enummap.withdraw

import app.common.getWalletRepository
import io.reactivex.functions.Function

class WithdrawalRequestSubmitter(val fragment: WithdrawalFragment) : Function<Any, Any?> {

    /**
     * Returns null if the fragment is detached. withdrawalRequest must already be set, or the !!
     * throws.
     */
    override fun apply(result: Any): Any? {
        return fragment.context?.getWalletRepository()
            ?.withdraw(fragment.viewModel.withdrawalRequest.value!!)
            ?.a(WithdrawalErrorHandler(this))
            ?.a(WithdrawalFinallyAction(this))
    }
}
