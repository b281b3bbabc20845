/*
 * On each trading pair change, resets sizeOption to 3 and loads data for the selected pair, if one
 * is set.
 */
package app.errors.codes

import androidx.lifecycle.Observer

class TradingPairObserver(val fragment: PositionsFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        fragment.viewModel.sizeOption.value = 3
        fragment.viewModel.tradingPair.value?.let { fragment.viewModel.loadPairData(it.tradingPairId) }
    }
}
