/*
 * Requests a new verification email on each trigger.
 */
package app.auth.rx

import com.beldarex.features.authentication.VerifyActivity
import com.beldarex.model.JwtPayload
import com.beldarex.model.Request
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class VerifyResendRequestMapper(private val activity: VerifyActivity, private val token: String) : Function<Any, Observable<JwtPayload>> {
    /**
     * The item is ignored; the token fixed at construction is used each time.
     */
    override fun apply(o: Any) = activity.accountRepository.resendEmailVerification(Request(token))
}
