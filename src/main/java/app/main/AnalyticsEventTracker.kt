/*
 * Sends an analytics event with its order and ticker parameters to Amplitude and, for the
 * account_sign_up_submitted key only, also to the attribution tracker and Facebook. The event
 * properties are serialized once with Gson. That JSON string is the Amplitude event payload, and
 * it is parsed back into a string map for the other two sinks. Amplitude's user id is read from
 * the stored token on every call.
 */
package app.main

import android.os.Bundle
import app.attribution.AttributionLib
import app.common.setAmplitudeUserProperties
import com.amplitude.api.Amplitude
import com.beldarex.BeldarexApp
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import org.threeten.bp.LocalDateTime

object AnalyticsEventTracker {
    fun trackEvent(eventKey: String, eventProperties: OrderParams = OrderParams(), userProperties: TickerParams = TickerParams()) {
        when (eventKey) {
            "order_placed_client", "funding_order_placed_client" ->
                LocalDateTime.now().toString()
            "account_logged_in" ->
                LocalDateTime.now().toString()
        }
        // Gson omits null fields by default, so unset properties appear in neither the payload nor
        // the map.
        val newEventProperty = Gson().toJson(eventProperties)
        // Properties go through JSON into a string map, which feeds both the attribution tracker and
        // the Facebook bundle.
        val fbEventProperty = Gson().fromJson<MutableMap<String, String>>(newEventProperty, object : TypeToken<MutableMap<String, String>>() {}.type)

        val logger = AppEventsLogger.newLogger(BeldarexApp.getInstance())
        val bundle = Bundle()
        fbEventProperty.forEach {
            bundle.putString(it.key, it.value.toString())
        }

        // A missing token sets a null user id.
        Amplitude.getInstance().setUserId(PreferenceStore.getInstance().jwt?.userId).logEvent(eventKey, JSONObject(newEventProperty))
        Amplitude.getInstance().setAmplitudeUserProperties(userProperties)

        when (eventKey) {
            "account_sign_up_submitted" -> {
                AttributionLib.getInstance().trackEvent(BeldarexApp.getInstance(), eventKey, fbEventProperty)

                if (bundle.size() > 0) {
                    logger.logEvent(eventKey, bundle)
                } else {
                    logger.logEvent(eventKey, null)
                }
            }
        }
    }
}
