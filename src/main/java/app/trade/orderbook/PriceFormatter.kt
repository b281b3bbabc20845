/*
 * Rx map step that stores a price list in the view model: the raw strings go into cursors and
 * their plain decimal forms go into prices, which is also returned. A list with fewer than two
 * entries clears canGoNext.
 */
package app.trade.orderbook

import io.reactivex.functions.Function
import java.math.BigDecimal

class PriceFormatter(private val viewModel: OrderBookViewModel)
    : Function<List<String>, MutableList<String>> {

    override fun apply(list: List<String>): MutableList<String> {
        if (list.size < 2) {
            viewModel.canGoNext.postValue(false)
        }
        viewModel.cursors.apply {
            clear()
            addAll(list)
        }
        viewModel.prices.apply {
            clear()
            // toPlainString drops exponent notation, for example "1E-8" becomes "0.00000001"; a
            // string that is not a number throws NumberFormatException, which fails the stream.
            addAll(list.map { BigDecimal(it).toPlainString() })
        }
        return viewModel.prices
    }
}
