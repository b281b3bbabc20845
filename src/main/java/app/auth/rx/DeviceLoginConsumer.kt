package app.auth.rx

import app.common.hasAccessToken
import app.main.PreferenceStore
import com.beldarex.features.authentication.VerifyDeviceActivity
import com.beldarex.model.JwtPayload
import io.reactivex.functions.Consumer

internal class DeviceLoginConsumer(private val activity: VerifyDeviceActivity) : Consumer<Any> {
    override fun accept(o: Any?) {
        // Throws ClassCastException unless the item is a JwtPayload.
        val jwtPayload = o as JwtPayload
        // Stores the jwt before logLoginAndOpenGuide; a payload without an access token is ignored.
        if (jwtPayload.hasAccessToken()) {
            PreferenceStore.getInstance().setJwt(jwtPayload)
            activity.logLoginAndOpenGuide()
        }
    }
}
