package app.main

import app.attribution.AttributionLib
import app.attribution.ConversionListener

/**
 * Receives attribution callbacks. None of them write anything out or change any state.
 */
class ConversionDataListener : ConversionListener {
    override fun logConversionError(s: String?) {
        // Only builds the message; nothing is written out
        val tag = AttributionLib.LOG_TAG
        val message = "error getting conversion data: $s"
    }

    override fun logConversionData(conversionData: MutableMap<String, String>) {
        for (key in conversionData.keys) {
            // Only builds the message; nothing is written out
            val tag = AttributionLib.LOG_TAG
            // Values are read by key, so a null value would appear as "null".
            val message = "attribute: " + key + " = " + conversionData[key]
        }
    }

    override fun ignoreConversionData(attributionData: MutableMap<String, String>?) {
        // no-op
    }
}
