/*
 * On any error, prints the stack trace and closes the edit-order activity with a failed result.
 */
package app.trade.editorder

import com.beldarex.features.trade.order.EditOrderActivity
import io.reactivex.functions.Consumer

class EditOrderErrorConsumer<T>(
    private val activity: EditOrderActivity
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        it.printStackTrace()
        activity.finishWithResult(false)
    }
}
