/*
 * Selects the item's label as the key, with no transformation applied.
 */
package com.beldarex.features.exchange.pairs

internal object AscendingTextKey2 : Function1<TradingPairItem, String> {
	override fun invoke(p1: TradingPairItem): String = p1.label()
}
