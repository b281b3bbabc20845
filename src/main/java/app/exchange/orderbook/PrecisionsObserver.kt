package app.exchange.orderbook

import androidx.lifecycle.Observer
import app.main.common.ifAllNonNull
import kotlin.collections.CollectionsKt

internal class PrecisionsObserver<T>(private val fragment: OrderBookFragment2) : Observer<T> {

    override fun onChanged(o: T) {
        val precisions = o as Set<*>?
        ifAllNonNull(precisions, fragment.bookPageView2.tradingPair) {
            // If the view model has no pair, nothing is stored, but updatePrecisions still runs.
            fragment.viewModel.tradingPair.value?.setPrecisions(precisions!!.k())
            fragment.bookPageView2.apply {
                updatePrecisions()
            }
        }
    }


}
