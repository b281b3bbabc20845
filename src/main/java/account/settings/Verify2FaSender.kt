/*
 * Sends each verify request through the host's account repository and returns the call's result
 * typed only as Any.
 */
package account.settings

import com.beldarex.model.Request
import io.reactivex.functions.Function

internal class Verify2FaSender(
    private val host: TwoFactorFragment
) : Function<Request.Verify2FA, Any> {

    override fun apply(requestBody: Request.Verify2FA): Any {
        return host.getAccountRepository().verify2FA(requestBody)
    }
}
