/*
 * Publishes a fetched position and chooses the view state from whether the position holds
 * anything.
 */
package app.enummap.error

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class PositionConsumer(private val viewModel: PositionViewModel)
    : Consumer<Response.Position> {
    override fun accept(it: Response.Position?) {
        if (it != null) {
            // A position counts as closed only when both sizes are exactly the string "0", so
            // "0.0" counts as open.
            val positionClosed = it.baseSize == "0" && it.quoteSize == "0"

            viewModel.positionLiveData.postValue(it)
            // view state 2 when nothing is held, 0 otherwise
            viewModel.viewStateLiveData.postValue(
                if (positionClosed) { 2 } else { 0 }
            )

        } else {
            // A null position also gives state 2, and no position is posted.
            viewModel.viewStateLiveData.postValue(2)
        }
    }
}
