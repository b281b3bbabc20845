/*
 * Lists the chart intervals. Each value equals its JSON name, and toString returns that value, so
 * interpolating a constant gives strings like "15m".
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class TimeFrame(val value: String) {
    @SerializedName("1m") ONE_MINUTE("1m"),
    @SerializedName("5m") FIVE_MINUTES("5m"),
    @SerializedName("15m") FIFTH_MINUTES("15m"),
    @SerializedName("30m") THIRTY_MINUTES("30m"),
    @SerializedName("1h") ONE_HOUR("1h"),
    @SerializedName("3h") THREE_HOURS("3h"),
    @SerializedName("6h") SIX_HOURS("6h"),
    @SerializedName("12h") TWELVE_HOURS("12h"),
    @SerializedName("1D") ONE_DAY("1D"),
    @SerializedName("7D") SEVEN_DAYS("7D"),
    @SerializedName("14D") FOURTEEN_DAYS("14D"),
    @SerializedName("1M") ONE_MONTH("1M");

    /**
     * Case matters here: "1m" is ONE_MINUTE and "1M" is ONE_MONTH.
     */
    override fun toString(): String {
        return value
    }
}
