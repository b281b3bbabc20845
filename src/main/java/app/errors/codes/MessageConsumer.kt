/*
 * Posts each received string into the view model's latestPrice, which works from any thread.
 */
package app.errors.codes

import io.reactivex.functions.Consumer

class MessageConsumer(private val viewModel: TradeFormViewModel): Consumer<String> {

    override fun accept(message: String) {
        viewModel.latestPrice.postValue(message)
    }
}
