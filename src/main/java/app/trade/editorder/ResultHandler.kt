/*
 * RxJava consumer that forwards every orders result to the view model's handleOrdersResult.
 */
package app.trade.editorder

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class ResultHandler<T>(val presenter: OpenOrdersViewModel) : Consumer<Response.Result<Any?>> {
    override fun accept(t: Response.Result<Any?>) {
        presenter.handleOrdersResult(t)
    }

}
