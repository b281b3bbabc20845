/*
 * Stateless consumer that accepts a Response.Result and does nothing more with it.
 */
package account.settings

import com.beldarex.model.Response
import io.reactivex.functions.Consumer

object IgnoreResultConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        val result = t as Response.Result
    }
}
