/*
 * Builds a device-verification check for each polling tick.
 */
package app.auth.rx

import com.beldarex.features.authentication.VerifyDeviceActivity
import com.beldarex.model.Request
import com.beldarex.model.JwtPayload
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class DeviceVerifyRequestMapper(private val activity: VerifyDeviceActivity) : Function<Long, Observable<JwtPayload>> {
    /**
     * The tick value is ignored; the "token" intent extra is read again on every call, so each
     * tick sends a fresh request.
     */
    override fun apply(it: Long) = activity.accountRepository.checkDeviceVerification(Request(activity.intent.getStringExtra("token")))
}
