/*
 * Publishes a loaded positions list and sets loadingState from it: a non-empty list posts 0, while
 * an empty list or null posts 2, and null leaves positions unchanged.
 */
package app.enummap.mixed

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class PositionsConsumer(private val viewModel: OpenOrdersViewModel):Consumer<List<Response.Position>?> {
    override fun accept(t: List<Response.Position>?) {
        if (t != null) {
            viewModel.positions.postValue(t)

            val isEmpty = t.isEmpty()

            if (isEmpty) {
                viewModel.loadingState.postValue(2)
            } else {
                viewModel.loadingState.postValue(0)
            }


        } else {

            viewModel.loadingState.postValue(2)

        }

    }
}
