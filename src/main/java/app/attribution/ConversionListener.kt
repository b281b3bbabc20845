package app.attribution

/** Receives the install's conversion (attribution) data from AttributionLib. */
interface ConversionListener {
    fun logConversionData(conversionData: MutableMap<String, String>)
    fun logConversionError(s: String?)
    fun ignoreConversionData(attributionData: MutableMap<String, String>?)
}
