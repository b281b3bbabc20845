package app.auth.rx

import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.Request
import io.reactivex.functions.Function

internal class Confirm2FARequestSender(private val activity: TwoFaActivity) : Function<Request.Confirm2FA, Any> {

    override fun apply(fa: Request.Confirm2FA): Any {
        // Forwards the built request to the repository; the result type is erased to Any.
        return activity.accountRepository.confirm2FA(fa)
    }
}
