/*
 * Maps each item to its label, unchanged, as a text sort key.
 */
package com.beldarex.features.exchange.pairs

internal object AscendingTextKey1 : Function1<TradingPairItem, String> {
	override fun invoke(p1: TradingPairItem): String = p1.label()
}
