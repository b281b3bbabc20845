package com.beldarex.features.exchange.pairs

// Negated so that an ascending sort puts the largest value first.
internal object AscendingNegatedParsedKey : Function1<TradingPairItem, Double> {
	/**
	 * Throws NumberFormatException when the text is not numeric; "12.5" becomes -12.5.
	 */
	override fun invoke(p1: TradingPairItem): Double = -p1.valueText().toDouble()
}
