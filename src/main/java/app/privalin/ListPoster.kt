/*
 * Posts a sorted list to tickers from any thread; a null list is posted as is.
 */
package app.privalin

import funding.loan.ui.PrivaLinItem
import io.reactivex.functions.Consumer

class ListPoster(val viewModel: PrivaLinViewModel) : Consumer<List<PrivaLinItem>?> {
    override fun accept(p1: List<PrivaLinItem>?) {
        viewModel.tickers.postValue(p1)
    }
}
