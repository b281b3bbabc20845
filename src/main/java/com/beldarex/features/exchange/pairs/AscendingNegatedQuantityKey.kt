package com.beldarex.features.exchange.pairs

// Negated so that an ascending sort puts the largest value first.
internal object AscendingNegatedQuantityKey : Function1<TradingPairItem, Double> {
	/**
	 * A zero quantity becomes -0.0, which Double ordering places below 0.0.
	 */
	override fun invoke(p1: TradingPairItem): Double = -p1.quantity()
}
