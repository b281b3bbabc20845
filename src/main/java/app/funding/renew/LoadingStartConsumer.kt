/*
 * When loading starts, sets the view model's precision to 0, whatever value was emitted.
 */
package app.funding.renew

import io.reactivex.functions.Consumer

internal class LoadingStartConsumer<T> (

    private val viewModel: FundingOfferViewModel

): Consumer<T> {

    override fun accept(t: T) {
        viewModel.precision.value = 0
    }
}
