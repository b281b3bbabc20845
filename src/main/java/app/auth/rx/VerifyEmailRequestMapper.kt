/*
 * Builds an email-verification check per tick.
 */
package app.auth.rx

import com.beldarex.features.authentication.VerifyActivity
import com.beldarex.model.JwtPayload
import com.beldarex.model.Request
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class VerifyEmailRequestMapper(private val activity: VerifyActivity, private val token: String) : Function<Long, Observable<JwtPayload>> {
    /**
     * The tick is ignored and the same token is used on every request.
     */
    override fun apply(it: Long) = activity.accountRepository.checkEmailVerification(Request(token))
}
