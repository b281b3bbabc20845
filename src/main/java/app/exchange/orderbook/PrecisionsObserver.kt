/*
 * Copies an observed precision set into the selected pair's precisions, a step skipped when no
 * pair is selected, then calls the book view's updatePrecisions either way.
 */
package app.exchange.orderbook

import androidx.lifecycle.Observer
import app.common.ifAllNonNull

internal class PrecisionsObserver<T>(private val fragment: OrderBookFragment2) : Observer<T> {

    override fun onChanged(o: T) {
        val precisions = o as Set<String>?
        ifAllNonNull(precisions, fragment.bookPageView.mTradingPair) {
            fragment.viewModel.selectedPair.value?.precisions = precisions!!.toMutableSet()
            fragment.bookPageView.apply {
                updatePrecisions()
            }
        }
    }


}
