/*
 * Parses the value text to Double; non-numeric text throws NumberFormatException.
 */
package com.beldarex.features.exchange.pairs

internal object DescendingParsedKey : Function1<TradingPairItem, Double> {
	override fun invoke(p1: TradingPairItem): Double = p1.valueText().toDouble()
}
