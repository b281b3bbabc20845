/*
 * Turns a fetched currency list into row items posted to tickers, then passes every symbol to
 * loadLoanTickers.
 */
package app.privalin

import funding.loan.ui.PrivaLinItem
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class CurrencyListConsumer(val viewModel: PrivaLinViewModel) : Consumer<List<Response.PrivaLin>> {
    override fun accept(p1: List<Response.PrivaLin>) {
        // postValue allows this to run on a background thread.
        viewModel.tickers.postValue(p1.map { privaLin -> PrivaLinItem(privaLin) })
        viewModel.loadLoanTickers(p1.map { it.symbol })
    }
}
