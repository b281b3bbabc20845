package com.beldarex.features.exchange.pairs

// Negated so that an ascending sort puts the largest value first.
internal object AscendingNegatedAmountKey : Function1<TradingPairItem, Double> {
	/**
	 * Amounts 2.0 and 1.0 become -2.0 and -1.0, putting 2.0 first.
	 */
	override fun invoke(p1: TradingPairItem): Double = -p1.amount()
}
