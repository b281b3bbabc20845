/*
 * On retry, reloads position data for the current trading pair, if one is set, and wires the
 * check-all-positions button to open the records screen.
 */
package app.enummap.error

import android.widget.Button
import com.beldarex.exchange.R
import tr.xip.errorview.ErrorView

class ErrorRetryListener(val owner: PositionStateUpdater) :
    ErrorView.RetryListener {
    override fun onRetry() {
        val positionsFragment = owner.fragment.positionsFragment
        // When no pair is set, nothing is reloaded, but the button is still wired.
        positionsFragment.positionViewModel.tradingPairLiveData.value?.let {
            positionsFragment
                .positionViewModel
                .loadTradingPair(it.tradingPairId)
        }
        positionsFragment.requireView().findViewById<Button>(R.id.position_check_all_position)
                .setOnClickListener(CheckAllPositionsClickListener(this))
    }
}
