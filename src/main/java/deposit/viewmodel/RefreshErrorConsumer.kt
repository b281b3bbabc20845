/*
 * Handles a failed address list load by switching the view state to error and printing the stack
 * trace.
 */
package deposit.viewmodel

import com.kennyc.view.MultiStateView
import io.reactivex.functions.Consumer

class RefreshErrorConsumer(private val viewModel: DepositViewModel) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        viewModel.viewState.value = MultiStateView.VIEW_STATE_ERROR
        throwable.printStackTrace()
    }
}
