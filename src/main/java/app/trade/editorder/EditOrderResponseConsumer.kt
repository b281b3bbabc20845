/*
 * Closes the edit-order activity with the response's success flag as its result, so both outcomes
 * end the screen.
 */
package app.trade.editorder

import com.beldarex.features.trade.order.EditOrderActivity
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class EditOrderResponseConsumer<T>(
    private val activity: EditOrderActivity
) : Consumer<Response> {

    override fun accept(it: Response) {
        activity.finishWithResult(it.success)
    }
}
