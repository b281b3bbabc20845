/*
 * On any emission, clears the view model's order events and then triggers a refresh of orders.
 */
package app.funding.loan

import io.reactivex.functions.Consumer

internal class ResetLoadingConsumer<T> (

        private val viewModel: FundingViewModel

): Consumer<T> {

    override fun accept(t: T) {
        viewModel.orderEvents.postValue(null)
        viewModel.refreshOrders()
    }
}
