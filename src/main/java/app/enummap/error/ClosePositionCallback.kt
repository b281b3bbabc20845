/*
 * Handles the OK button of the market close confirmation by closing the position of the currently
 * loaded trading pair through the repository.
 */
package app.enummap.error

import app.common.simpleHandleApiError
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.functions.Consumer

class ClosePositionCallback(private val owner: MarketOrderConfirmObserver) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val viewModel = owner.positionsFragment.positionViewModel
        // The pair id is read at click time; with no pair loaded, the click does nothing and no
        // request is sent.
        viewModel.tradingPairLiveData.value?.tradingPairId?.let {
            // On success the pair is reloaded; a refusal is shown as the server's error.
            viewModel.tradingRepository.closePosition(it)
                    .subscribe(OrderConsumer(it, viewModel), Consumer(owner.positionsFragment.requireContext()::simpleHandleApiError))
        }
    }
}
