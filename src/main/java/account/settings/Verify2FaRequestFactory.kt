/*
 * Builds a verify request from the host fragment's token and the input field's text, both read at
 * each emission; the incoming value is ignored.
 */
package account.settings

import android.widget.EditText
import com.beldarex.model.Request
import io.reactivex.functions.Function

internal class Verify2FaRequestFactory(
    private val provider: TwoFactorFragment,
    private val codeInput: EditText
) : Function<Any, Request.Verify2FA> {

    override fun apply(t: Any): Request.Verify2FA {
        return Request.Verify2FA(provider.token, codeInput.text.toString())
    }
}
