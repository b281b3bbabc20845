/*
 * Triggers a reload of open positions each time a Unit value arrives.
 */
package app.enummap.mixed

import io.reactivex.functions.Consumer

class InitialLoadConsumer(private val viewModel: OpenOrdersViewModel):Consumer<Unit> {
    override fun accept(t: Unit) {
        viewModel.loadPositions()
    }
}
