/*
 * Handles a failed address-generation request by switching the view state to error and printing
 * the stack trace.
 */
package deposit.viewmodel

import com.kennyc.view.MultiStateView
import io.reactivex.functions.Consumer

class AddressErrorConsumer(private val viewModel: DepositViewModel) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        viewModel.viewState.value = MultiStateView.VIEW_STATE_ERROR
        throwable.printStackTrace()
    }
}
