package app.auth.rx

import com.beldarex.features.authentication.TwoFaActivity
import com.beldarex.model.Request
import com.beldarex.model.Response
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class Confirm2FARequestSender(private val activity: TwoFaActivity) : Function<Request.Confirm2FA, Observable<Response.Result>> {

    override fun apply(fa: Request.Confirm2FA): Observable<Response.Result> {
        // Forwards the built request to the repository; it emits the whole result.
        return activity.accountRepository.confirm2FA(fa)
    }
}
