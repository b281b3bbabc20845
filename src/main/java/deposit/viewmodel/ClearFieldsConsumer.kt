package deposit.viewmodel

import com.kennyc.view.MultiStateView
import io.reactivex.functions.Consumer

class ClearFieldsConsumer(private val viewModel: DepositViewModel) : Consumer<List<*>> {

    override fun accept(t: List<*>) {
        viewModel.apply {
            // Runs after every successful load and resets the selection to null.
            blockchainId.value = null
            viewState.value = MultiStateView.VIEW_STATE_CONTENT
        }
    }
}
