package app.exchange

import com.beldarex.model.TradingPair
import io.reactivex.functions.Consumer

class PrecisionsConsumer(
    private val pair: TradingPair,
    private val viewModel: MarketViewModel
) : Consumer<List<String>> {
    /**
     * Builds a separate set for precisions and for favorites; precisions are set first.
     */
    override fun accept(t: List<String>) {
        pair.precisions = t.toMutableSet()
        viewModel.favorites.postValue(t.toMutableSet())
    }
}
