package app.errors.codes

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class OrderConfirmButtonCallback(val parent: ConfirmDialogObserver) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // Does nothing without a selected pair id. Otherwise cancels all orders for the pair, then
        // refreshes on success or passes errors on.
        parent.fragment.viewModel.tradingPair.value?.tradingPairId?.let {
            parent.fragment.viewModel.tradingRepository
                .cancelAllOrders(tradingPairId = it)
                .subscribe(OrderRefreshConsumer(it,parent.fragment.viewModel), FunctionConsumerC(TradingViewModelFunction))
        }
    }
}
