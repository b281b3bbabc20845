/*
 * Lets a polling tick through only when logged in, able to trade, a trading pair is set and
 * loadingState is not 3.
 */
package app.enummap.mixed

import io.reactivex.functions.Predicate

class RefreshPredicate(private val viewModel: OpenOrdersViewModel):Predicate<Unit> {
    override fun test(t: Unit): Boolean {
        return viewModel.loggedIn.get()
                && viewModel.tradingPair.value != null
                && (viewModel.loadingState.value == null || viewModel.loadingState.value != 3)
                && viewModel.canTrade.get()
    }
}
