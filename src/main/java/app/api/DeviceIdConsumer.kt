/*
 * Copies the device id from an account response into the preference store, Amplitude and the
 * handler's login request. RecaptchaLoginMapper later resends that login request with the new id.
 */
package app.api

import app.main.PreferenceStore
import com.amplitude.api.Amplitude
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class DeviceIdConsumer(private val handler: HttpErrorHandler) : Consumer<Response.Account> {
    override fun accept(t: Response.Account) {
        val deviceId = t.deviceId

        PreferenceStore.getInstance().setDeviceId(deviceId)
        Amplitude.getInstance().setDeviceId(deviceId)
        handler.login.deviceId = deviceId
    }
}
