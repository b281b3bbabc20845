package app.market.ticker

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Ignores the Boolean and returns the repository's trading pair ids.
 */
internal class RetryMapper(val presenter: TickerPresenter) : Function<Boolean, Observable<List<String>>> {
    override fun apply(t: Boolean): Observable<List<String>> {
        return presenter.marketRepository.getServerStatus().map { it.result.tradingPairs.map { pair -> pair.id } }
    }
}
