package app.auth.rx

import com.beldarex.features.authentication.VerifyDeviceActivity
import com.beldarex.model.Request
import io.reactivex.functions.Function

internal class DeviceVerifyRequestMapper(private val activity: VerifyDeviceActivity) : Function<Long, Any> {
    /**
     * The token extra is reread from the intent on every tick.
     */
    override fun apply(it: Long) = activity.accountRepository.checkDeviceVerification(Request(activity.intent.getStringExtra("token")))
}
