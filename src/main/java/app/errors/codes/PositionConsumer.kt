/*
 * Posts a received position to the view model and picks the size option: 0 when either size is
 * nonzero, 2 when both sizes are "0" or no position arrives.
 */
package app.errors.codes

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class PositionConsumer(private val viewModel: TradeFormViewModel) :
    Consumer<Any?> {

    override fun accept(any: Any?) {
        val position = any as Response.Position?
        if (position != null) {
            // Compares strings, so a size written as "0.0" counts as nonzero.
            val emptyPosition = position.baseSize == "0" && position.quoteSize == "0"
            viewModel.position.postValue(position)
            viewModel.sizeOption.postValue(
                if (emptyPosition) {
                    2
                } else {
                    0
                }
            )
        } else {
            viewModel.sizeOption.postValue(2)
        }
    }

}
