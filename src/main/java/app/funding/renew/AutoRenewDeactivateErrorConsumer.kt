/*
 * On a failed auto-renew deactivation, sets a fixed message text and prints the error's stack
 * trace.
 */
package app.funding.renew

import io.reactivex.functions.Consumer

internal class AutoRenewDeactivateErrorConsumer<T> (

    private val viewModel: FundingOfferViewModel

): Consumer<T>  {

    override fun accept(t: T) {
        viewModel.messageText.value = "Auto-renew deactivate failed"
        (t as Throwable).printStackTrace()
    }

}
