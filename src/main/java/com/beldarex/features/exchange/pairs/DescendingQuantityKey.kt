/*
 * Returns the raw quantity, unnegated, so larger quantities yield larger keys.
 */
package com.beldarex.features.exchange.pairs

internal object DescendingQuantityKey : Function1<TradingPairItem, Double> {
	override fun invoke(p1: TradingPairItem): Double = p1.quantity()
}
