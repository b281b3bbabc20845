/*
 * Shows a short toast for the ErrorResponse in response: state 0 uses the try-again-later login
 * text and state 1 the general login error text. Each fills the {requestID} placeholder with the
 * response's requestId, and any other state throws NullPointerException.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.beldarex.exchange.R
import com.beldarex.model.ErrorResponse
import kotlin.jvm.internal.Lambda

class ErrorToastShower(private val state: Int, private val response: Any?) : Lambda<Unit>(1), (Context) -> Unit {

    override fun invoke(context: Context) {
        when (state) {
            0 -> {
                val template = context.getString(R.string.exchange_login_try_again_later)
                // Every occurrence of the placeholder is replaced, and a template without it is
                // shown unchanged.
                val message = template.replace("{requestID}", (response as ErrorResponse).requestId)

                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        .show()
            }

            1 -> {
                val template = context.getString(R.string.exchange_login_general_error)
                val message = template.replace("{requestID}", (response as ErrorResponse).requestId)

                Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        .show()
            }

            else -> throw NullPointerException()
        }
    }
}
