/*
 * For every received value, posts null to the order events and then asks the view model to refresh
 * orders.
 */
package app.funding.loan

import io.reactivex.functions.Consumer

internal class ResetStateConsumer<T> (

        private val viewModel: FundingViewModel

) : Consumer<T> {

    override fun accept(t: T) {
        viewModel.orderEvents.postValue(null)
        viewModel.refreshOrders()
    }
}
