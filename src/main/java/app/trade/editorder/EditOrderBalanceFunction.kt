/*
 * Rx BiFunction for the edit-order screen. a is an open position and b is a balance list. As side
 * effects, it fills the activity's fundBinding with amounts from the wallet matching the order's
 * source and sets totalInput from the tradable wallet. It then rebinds the model. The result is a
 * pair of margin buying and selling power, or (0.0, 0.0) when margin is off, and a is read only in
 * the margin case.
 */
package app.trade.editorder

import app.exchange.ExchangeDataCache
import com.beldarex.exchange.R
import com.beldarex.features.trade.order.EditOrderActivity
import com.beldarex.model.Response
import com.beldarex.model.Source
import com.beldarex.model.WalletType
import io.reactivex.functions.BiFunction

class EditOrderBalanceFunction<T1, T2, R>(
    private val activity: EditOrderActivity,
    private val margin: Boolean
) : BiFunction<T1, T2, R> {

    override fun apply(a: T1, b: T2): R {
        val balances = b as List<Response.Balances>

        // An EXCHANGE source selects EXCHANGE wallets, and any other source selects MARGIN
        // wallets.
        val walletBalances = balances.filter {
            it.type == if (activity.orderBinding.source == Source.EXCHANGE) {
                WalletType.EXCHANGE
            } else {
                WalletType.MARGIN
            }
        }

        // A balance in the base currency sets the limit amount to its total and the market amount
        // to total minus onOrder; a quote balance sets the total fields the same way. For example,
        // total 10 and onOrder 3 give limit 10 and market 7. Other currencies are skipped, and for
        // duplicates the last entry wins.
        walletBalances.forEach {
            when {
                it.currency == activity.fundBinding.pair.base -> {
                    activity.fundBinding.limitAmount = it.total.toBigDecimal()
                    activity.fundBinding.marketAmount = it.total.toBigDecimal()
                        .minus(it.onOrder.toBigDecimal())
                }
                it.currency == activity.fundBinding.pair.quote -> {
                    activity.fundBinding.limitTotal = it.total.toBigDecimal()
                    activity.fundBinding.marketTotal = it.total.toBigDecimal()
                        .minus(it.onOrder.toBigDecimal())
                }
            }
        }

        // Searches the whole list rather than the filtered wallets, falling back to "0".
        activity.fundBinding.totalInput = (balances
            .firstOrNull {
                it.type == WalletType.TRADABLE
            }?.usdValue ?: "0")

        // Reassigning the model lets the layout binding pick up the changed fields.
        activity.apply {
            binding.fundModel = fundBinding
        }

        return if (margin) {
            val position = a as Response.Position
            // The free base size never drops below zero: 5 − 7 gives 0.
            val accountRisk = (position.baseSize.toDouble()
                .minus(position.baseOnOrder.toDouble()))
                .coerceAtLeast(0.0)

            val liquidationPrice = (position.quoteSize.toDouble()
                .minus(position.quoteOnOrder.toDouble()))
                .coerceAtLeast(0.0)

            // The pair's own ticker value, or 1.0, which leaves totalValue undivided when no
            // ticker matches.
            val value: Double =
                ExchangeDataCache.tickerItems.firstOrNull {
                    val currentPrice = activity.fundBinding.pair.tradingPairId
                    it.pairName == currentPrice
                }?.value
                    ?: 1.0

            val quoteValue: Double =
                ExchangeDataCache.tickerItems.firstOrNull {
                    // USDT
                    it.pairName == "${activity.fundBinding.pair.quote}" +
                            "-${activity.getString(R.string.usdt)}"
                }?.value
                    ?: 1.0

            // Buying power is totalValue divided by the pair price, plus the free base size. With
            // totalValue 100, price 4 and free base 2, it is 27. Selling power divides by the
            // quote ticker instead and adds the free quote size. The unchecked casts require R to
            // be Pair<Double, Double>.
            val marginBuyingPower = (activity.fundBinding
                .totalValue
                .toDouble()
                .div(value))
                .plus(accountRisk)

            val marginSellingPower = (activity.fundBinding
                .totalValue
                .toDouble()
                .div(quoteValue))
                .plus(liquidationPrice)

            (marginBuyingPower to marginSellingPower) as R
        } else {
            (0.0 to 0.0) as R
        }
    }
}
