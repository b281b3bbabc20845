package app.exchange

import app.main.common.formatDoubleWithDigits
import app.main.common.formatTime
import app.trading.sides.Trade
import com.beldarex.model.Response
import com.beldarex.model.TradingPair
import io.reactivex.functions.Consumer
import java.util.Date

class TradesUpdateConsumer(
    private val pair: TradingPair,
    private val viewModel: MarketViewModel
) : Consumer<List<Response.Trades>> {
    override fun accept(t: List<Response.Trades>) {
        val tradesList = ArrayList<Trade>()
        t.forEach {
            // Price is rounded to the pair's minimum quote increment scale, and the trade id is
            // carried in originalAmount.
            tradesList.add(
                Trade(
                    time = formatTime(Date(it.timestamp)),
                    price = formatDoubleWithDigits(
                        it.price.toDouble(),
                        pair.minQuoteIncrementScale()
                    ),
                    amount = it.size,
                    side = it.makerSide,
                    tradingPair = pair,
                    originalAmount = it.id
                )
            )
        }
        // An empty batch posts nothing, so observers keep the previous trades list.
        if (tradesList.size > 0) {
            viewModel.tradesData.postValue(Pair(tradesList, true))
        }
    }
}
