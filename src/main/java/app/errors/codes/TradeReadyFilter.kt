/*
 * Lets a signal through only while the user is logged in, a trading pair is set, sizeOption is not
 * loading and the position scope is granted.
 */
package app.errors.codes

import com.kennyc.view.MultiStateView
import io.reactivex.functions.Predicate

class TradeReadyFilter(private val viewModel: TradeFormViewModel): Predicate<Unit> {

    override fun test(it: Unit): Boolean {
        return viewModel.isBalanceVisible.get() &&
                viewModel.tradingPair.value != null &&
                viewModel.sizeOption.value != MultiStateView.VIEW_STATE_LOADING &&
                viewModel.isPositionVisible.get()
    }
}
