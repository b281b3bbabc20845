package app.attribution

import android.app.Application
import android.content.Context
import android.util.Log

/**
 * The install-attribution tracker. Events are recorded to the log under LOG_TAG; no attribution
 * service is reachable from this build, so every install is reported to the conversion listener as
 * an organic one.
 */
object AttributionLib {
    const val LOG_TAG = "AttributionLib"

    @JvmStatic
    fun getInstance(): AttributionLib = this

    private var devKey: String? = null
    private var conversionListener: ConversionListener? = null

    fun init(key: String, listener: ConversionListener?, context: Context): AttributionLib {
        devKey = key
        conversionListener = listener
        return this
    }

    /** Starts the session; the first launch after install hands its conversion data to the listener. */
    fun startTracking(application: Application) {
        val prefs = application.getSharedPreferences(LOG_TAG, Context.MODE_PRIVATE)
        val firstLaunch = !prefs.getBoolean("launched", false)
        prefs.edit().putBoolean("launched", true).apply()
        Log.d(LOG_TAG, "startTracking: $devKey")
        conversionListener?.logConversionData(mutableMapOf("af_status" to "Organic", "is_first_launch" to firstLaunch.toString()))
    }

    fun trackEvent(context: Context, eventName: String, eventValues: Map<String, Any?>) {
        Log.d(LOG_TAG, "trackEvent: $eventName $eventValues")
    }
}
