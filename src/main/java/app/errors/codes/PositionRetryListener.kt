/*
 * Retry on the general error view reloads data for the selected trading pair and wires the
 * check-all-positions button to open RecordsActivity with VIEW_POSITION set.
 */
package app.errors.codes

import android.widget.Button
import com.beldarex.exchange.R
import com.beldarex.features.trade.record.RecordsActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import tr.xip.errorview.ErrorView

class PositionRetryListener(val parent: ErrorViewUpdater) : ErrorView.RetryListener {
    override fun onRetry() {
        // With no selected pair nothing reloads, but the button is still wired.
        parent.parent.fragment.viewModel.tradingPair.value?.let { parent.parent.fragment.viewModel.loadPairData(it.tradingPairId) }
        // requireView throws if the fragment has no view when retry fires.
        parent.parent.fragment.requireView().findViewById<Button>(R.id.position_check_all_position).onClick {
            parent.parent.fragment.requireActivity().startActivity<RecordsActivity>("VIEW_POSITION" to true)
        }
    }
}
