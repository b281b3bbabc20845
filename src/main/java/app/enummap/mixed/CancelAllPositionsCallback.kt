/*
 * Closes the position for the view model's current trading pair when the dialog's positive button
 * is pressed, then reloads the positions list.
 */
package app.enummap.mixed

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class CancelAllPositionsCallback(val fragment: PositionsFragment) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val viewModel = fragment.viewModel
        // Nothing is sent when no pair is set, and a failed close is only printed, so the list is
        // not reloaded.
        viewModel.tradingPair.value?.tradingPairId?.let { tradingPairId ->
            viewModel.tradingRepository.closePosition(tradingPairId)
                .subscribe({ viewModel.loadPositions() }, FunctionConsumer(Throwable::printStackTrace))
        }
    }

}
