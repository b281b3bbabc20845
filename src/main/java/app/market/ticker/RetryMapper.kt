package app.market.ticker

import io.reactivex.functions.Function

/**
 * Ignores the Boolean and returns the repository's market data source.
 */
internal class RetryMapper(val presenter: TickerPresenter) : Function<Boolean, Any> {
    override fun apply(t: Boolean): Any {
        return presenter.marketRepository.marketData
    }
}
