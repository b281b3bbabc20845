/*
 * Returns the label as-is; keys compare by Kotlin's String ordering.
 */
package com.beldarex.features.exchange.pairs

internal object DescendingTextKey3 : Function1<TradingPairItem, String> {
	override fun invoke(p1: TradingPairItem): String = p1.label()
}
