/*
 * When the selected pair changes, resubscribes the ticker and order feeds for it, rebuilds the
 * options menu, and updates the position tab for the new pair.
 */
package app.trade.view

import androidx.lifecycle.Observer
import com.beldarex.features.trade.TradeFragment
import com.beldarex.model.TradingPair

class TradeFragmentPairObserver<T>(private val fragment: TradeFragment) : Observer<T> {

    override fun onChanged(it: T) {
        val pair = it as TradingPair
        fragment.viewModel.refreshSelectedTicker()

        fragment.activity?.invalidateOptionsMenu()
        TradeFragment.updatePositionTab(fragment, pair)
    }
}
