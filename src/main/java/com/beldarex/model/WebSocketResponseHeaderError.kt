/*
 * Describes an error header on a channel. Only errorCode is declared nullable; the other four
 * fields are non-null strings.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class WebSocketResponseHeaderError(
        @SerializedName("channel_id") val channelId: String,
        @SerializedName("version") val version: String,
        @SerializedName("type") val type: String,
        @SerializedName("error_code") val errorCode: String?,
        @SerializedName("msg") val msg: String)
