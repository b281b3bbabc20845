/*
 * On a successful auto-renew deactivation, clears the auto-offering flag and shows the localized
 * deactivated message.
 */
package app.funding.renew

import com.beldarex.exchange.R
import com.beldarex.model.Response
import app.main.NumberUtils
import io.reactivex.functions.Consumer

class AutoRenewDeactivatedConsumer<T> (

    private val viewModel: FundingOfferViewModel

): Consumer<T> {

    override fun accept(t: T) {
        // This only checks the type: any Response passes and is otherwise unused, and any other
        // type throws.
        t as Response

        viewModel.hasAutoOffering.set(false)
        viewModel.messageText.value = NumberUtils.getLocalizedString(R.string.exchange_alerts_deactivated)
    }

}
