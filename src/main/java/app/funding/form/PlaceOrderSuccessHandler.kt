/*
 * Handles a placed funding order: it sets a localized success message for the order's side,
 * reloads the form's market data, and records an analytics event built from the returned order.
 */
package app.funding.form

import app.main.AnalyticsEventTracker
import app.main.OrderParams
import app.main.NumberUtils
import com.beldarex.exchange.R
import com.beldarex.model.Response
import com.beldarex.model.Side
import io.reactivex.functions.Consumer

internal class PlaceOrderSuccessHandler(
    private val viewModel: FundingFormViewModel,
    private val side: Side
) : Consumer<Response.FundingOrder> {

    override fun accept(newOrder: Response.FundingOrder) {

        viewModel.statusMessage.value = if (side == Side.ASK) {
            NumberUtils.getLocalizedString(R.string.exchange_alerts_funding_offer_success)

        } else {
            NumberUtils.getLocalizedString(R.string.exchange_alerts_funding_bid_success)
        }

        viewModel.loadMarketData()

        // The price sent is the order rate times 100 as a float, so a rate of "0.5" becomes
        // "50.0"; an unparseable rate gives the text "null". The note carries the period as a
        // whole number.
        AnalyticsEventTracker.trackEvent(
            "funding_order_placed_client",
            OrderParams(
                orderId = newOrder.id,
                pairId = newOrder.currency,
                amount = newOrder.size,
                type = newOrder.type,
                side = newOrder.side,
                price = (newOrder.rate.toFloatOrNull()?.times(100)).toString(),
                note = newOrder.period.toInt().toString()
            )
        )
    }
}
