/*
 * Returns the raw amount without negation, so larger amounts give larger keys.
 */
package com.beldarex.features.exchange.pairs

internal object DescendingAmountKey : Function1<TradingPairItem, Double> {
	override fun invoke(p1: TradingPairItem): Double = p1.amount()
}
