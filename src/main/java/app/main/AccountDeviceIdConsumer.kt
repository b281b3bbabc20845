/*
 * Copies an account's device ID into two places, the app's settings and the Amplitude analytics
 * client, so both hold the same value.
 */
package app.main

import com.amplitude.api.Amplitude
import com.beldarex.BeldarexApp
import com.beldarex.model.Response
import io.reactivex.functions.Consumer

class AccountDeviceIdConsumer(private val app: BeldarexApp) : Consumer<Response.Account>
{
	override fun accept(t: Response.Account)
	{
		app.settings2.setDeviceId(t.deviceId)
		Amplitude.getInstance().setDeviceId(t.deviceId)
	}
}
