package app.errors.codes

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class OrderConfirmButtonCallback(val parent: ConfirmDialogObserver) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // Does nothing without a selected pair id. Otherwise closes the position of the pair with a
        // market order, then refreshes on success or prints errors.
        parent.fragment.viewModel.tradingPair.value?.tradingPairId?.let {
            parent.fragment.viewModel.tradingRepository
                .closePosition(it)
                .subscribe(OrderRefreshConsumer(it,parent.fragment.viewModel), FunctionConsumerC<Throwable>(Throwable::printStackTrace))
        }
    }
}
