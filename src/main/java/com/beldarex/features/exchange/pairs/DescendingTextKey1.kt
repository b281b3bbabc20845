/*
 * Maps an item to its label, unchanged, for ordering by text.
 */
package com.beldarex.features.exchange.pairs

internal object DescendingTextKey1 : Function1<TradingPairItem, String> {
	override fun invoke(p1: TradingPairItem): String = p1.label()
}
