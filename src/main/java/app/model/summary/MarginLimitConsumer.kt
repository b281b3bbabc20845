/*
 * Receives a pair of maximum margin amounts, logs both, and stores the first as the funds' stop
 * price and the second as its stop total.
 */
package app.model.summary

import io.reactivex.functions.Consumer
import java.math.BigDecimal

internal class MarginLimitConsumer(private val viewModel: TradeFormFragment) : Consumer<Pair<Double, Double>?> {

    override fun accept(maxAmount: Pair<Double, Double>?) {
        println("maxBaseMarginAmount:${maxAmount!!.first}, maxQuoteMarginAmount:${maxAmount!!.second}")
        // Going through toString keeps the double's short decimal form, so 0.1 stays 0.1.
        viewModel.funds.stopPrice = BigDecimal(maxAmount!!.first.toString())
        viewModel.funds.stopTotal = BigDecimal(maxAmount!!.second.toString())
    }
}
