/*
 * Prints each price alert result to standard output through its toString.
 */
package app.exchange.orderbook

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

internal object ResultPrinter : Consumer<Response.Result> {
    override fun accept(it: Response.Result) = println(it)
}
