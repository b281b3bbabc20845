/*
 * On a failed auto-renew activation, sets a fixed message text and prints the error's stack trace.
 */
package app.funding.renew

import io.reactivex.functions.Consumer

internal class AutoRenewActivateErrorConsumer<T> (

    private val viewModel: FundingOfferViewModel

): Consumer<T>  {

    override fun accept(t: T) {
        viewModel.messageText.value = "Auto-renew activate failed"
        (t as Throwable).printStackTrace()
    }

}
