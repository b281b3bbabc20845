/*
 * Combines a position with exchange rates into the maximum base and quote amounts for margin
 * trading. For each side, the free size is the size minus the amount on order, floored at zero.
 * The funds' total value is divided by the cached ticker price for that side, and the free size is
 * added to the result.
 */
package app.model.summary

import app.exchange.ExchangeDataCache
import com.beldarex.exchange.R
import com.beldarex.model.Response
import io.reactivex.functions.Function3
import kotlin.math.max

internal class PositionCombiner(private val viewModel: TradeFormFragment) : Function3<Response.Position, Response.ExchangeRate, Response.ExchangeRate, Pair<Double, Double>> {

    override fun apply(t1: Response.Position, t2: Response.ExchangeRate, t3: Response.ExchangeRate): Pair<Double, Double> {
        val onOrder = max(t1.baseSize.toDouble() - t1.baseOnOrder.toDouble(), 0.0)
        val onQuoteOrder = max(t1.quoteSize.toDouble() - t1.quoteOnOrder.toDouble(), 0.0)
        // Falls back to 1.0 when no cached ticker matches the pair, which leaves the total value
        // unscaled.
        val basePrice = ExchangeDataCache.getTickerItems().firstOrNull { it.pairName == viewModel.funds.pair.tradingPairId }?.value ?: 1.0
        // The quote price comes from the ticker named by the quote currency, a "-", and the usdt
        // string resource.
        val quotePrice = ExchangeDataCache.getTickerItems().firstOrNull { it.pairName == (viewModel.funds.pair.quote + "-" + viewModel.getString(R.string.usdt)) }?.value ?: 1.0
        // Example: a total value of 1000, a base price of 50 and a free base of 2 give 20 + 2 =
        // 22.
        val maxBaseMarginAmount = viewModel.funds.totalValue.toDouble() / basePrice + onOrder
        val maxQuoteMarginAmount = viewModel.funds.totalValue.toDouble() / quotePrice + onQuoteOrder
        return Pair(maxBaseMarginAmount, maxQuoteMarginAmount)
    }

}
