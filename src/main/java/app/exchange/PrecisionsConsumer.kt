package app.exchange

import com.beldarex.model.TradingPair
import io.reactivex.functions.Consumer

class PrecisionsConsumer(
    private val pair: TradingPair,
    private val viewModel: MarketViewModel
) : Consumer<List<String>> {
    /**
     * Calls k separately for precisions and favorites; precisions are set first.
     */
    override fun accept(t: List<String>) {
        pair.precisions = j.a.u_2.k(t)
        viewModel.favorites.postValue(j.a.u_2.k(t))
    }
}
