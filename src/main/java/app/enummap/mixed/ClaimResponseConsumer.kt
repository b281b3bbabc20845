/*
 * Reacts to a claim response by ignoring its content and reloading the view model's open
 * positions.
 */
package app.enummap.mixed

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class ClaimResponseConsumer(private val viewModel: OpenOrdersViewModel, size: String):Consumer<Response> {
    override fun accept(t: Response) {
        viewModel.loadPositions()

    }
}
