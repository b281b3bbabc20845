/*
 * Hides the price alert form's keyboard, then pops its back stack; the item must be a
 * Response.Result or the cast throws.
 */
package account.settings

import app.common.hideKeyboard
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class ResultPopConsumer<T>(private val fragment: PriceAlertFormFragment) : Consumer<T> {

    override fun accept(t: T) {
        fragment.view?.hideKeyboard()
        Consumer<Response.Result> { fragment.fragmentManager?.popBackStack() }.accept(t as Response.Result)
    }
}
