package app.enummap.error

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Positive-button action of the market-order confirm dialog. It closes the position on the current
 * trading pair.
 */
class ClosePositionCallback(private val owner: MarketOrderConfirmObserver) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val viewModel = owner.positionsFragment.positionViewModel
        // With no pair loaded the click does nothing.
        viewModel.tradingPairLiveData.value?.tradingPairId?.let {
            // On success the pair is reloaded; errors are only printed.
            viewModel.tradingRepository.closePosition(it)
                    .subscribe(OrderConsumer(it, viewModel), FunctionConsumer<Throwable>(Throwable::printStackTrace))
        }
    }
}
