/*
 * Fills in a trading pair's precision from the first book snapshot when the pair has none, then
 * returns the response unchanged.
 */
package app.exchange.orderbook

import com.beldarex.model.BookResponse
import com.beldarex.model.TradingPair
import io.reactivex.functions.Function
import org.jetbrains.anko.runOnUiThread

internal class PrecisionSetter(val fragment: OrderBookFragment2, val pair: TradingPair) : Function<BookResponse, BookResponse> {
    override fun apply(orderBook: BookResponse) = orderBook.apply {
        if (pair.precisions.isEmpty()) {
            // the channel id ends with the precision of the book, e.g. "<feed>.<pair>.<precision>"
            pair.precisions = linkedSetOf(orderBook.channelId.split(".")[2])
            // The chain runs off the main thread, so the view update is posted to the UI thread;
            // it is skipped when the fragment has no context.
            fragment.context?.runOnUiThread {
                fragment.bookPageView.updatePrecisions()
            }
        }
    }

}
