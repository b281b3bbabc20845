/*
 * Passes any list only while the view model has a trading pair, whatever the list holds.
 */
package app.errors.codes

import io.reactivex.functions.Predicate

class ListPredicate(private val viewModel:TradeFormViewModel) : Predicate<List<*>> {
    override fun test(t: List<*>): Boolean {
        return viewModel.tradingPair.value != null
    }

}
