/*
 * Writes each received ticker's price into the price field of the host price-alert form.
 */
package account.settings

import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.widget.CobxEditText
import io.reactivex.functions.Consumer

class TickerPriceSetter constructor(val host: PriceAlertFormFragment) :
        Consumer<Response.Ticker> {

    override fun accept(t: Response.Ticker) {
        // requireView throws if the fragment currently has no view.
        host.requireView()
                .findViewById<CobxEditText>(R.id.price_alert_form_price)
                .text = t.price
    }
}
