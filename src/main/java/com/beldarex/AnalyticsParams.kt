package com.beldarex

import com.amplitude.api.Amplitude
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Properties of the app-level analytics events (app_opened); Gson leaves out the ones not set.
 */
class AnalyticsParams(val loggedIn: Boolean? = null)

/**
 * Sends an app-level event and its properties to Amplitude.
 */
fun broadcastEvent(eventName: String, params: AnalyticsParams) {
    Amplitude.getInstance().logEvent(eventName, JSONObject(Gson().toJson(params)))
}
