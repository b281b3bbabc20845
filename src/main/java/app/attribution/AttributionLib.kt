package app.attribution

import android.content.Context
import android.util.Log

/**
 * The install-attribution tracker. Events are recorded to the log under LOG_TAG; no attribution
 * service is reachable from this build.
 */
object AttributionLib {
    const val LOG_TAG = "AttributionLib"

    @JvmStatic
    fun getInstance(): AttributionLib = this

    fun trackEvent(context: Context, eventName: String, eventValues: Map<String, Any?>) {
        Log.d(LOG_TAG, "trackEvent: $eventName $eventValues")
    }
}
