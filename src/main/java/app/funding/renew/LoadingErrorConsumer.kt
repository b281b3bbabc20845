/*
 * On a loading error, sets the view model's precision to 1 and prints the stack trace.
 */
package app.funding.renew

import io.reactivex.functions.Consumer

internal class LoadingErrorConsumer<T> (

    private val viewModel: FundingOfferViewModel

): Consumer<T> {

    override fun accept(t: T) {
        viewModel.precision.value = 1
        (t as Throwable).printStackTrace()
    }
}
