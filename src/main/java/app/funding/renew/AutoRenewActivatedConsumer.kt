/*
 * On a successful auto-renew activation, marks the view model as having an auto offering and shows
 * the localized activated message.
 */
package app.funding.renew

import com.beldarex.exchange.R
import com.beldarex.model.Response
import app.main.NumberUtils
import io.reactivex.functions.Consumer

class AutoRenewActivatedConsumer<T> (

    private val viewModel: FundingOfferViewModel

) : Consumer<T>  {

    override fun accept(t: T) {
        // This only checks the type: the offering is not used, and any other type throws here.
        t as Response.AutoOffering

        viewModel.hasAutoOffering.set(true)
        viewModel.messageText.value = NumberUtils.getLocalizedString(R.string.exchange_alerts_activated)
    }

}
