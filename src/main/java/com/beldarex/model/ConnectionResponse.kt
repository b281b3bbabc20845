/*
 * Gson maps the snake_case JSON keys channel_id, event, trading_pair_id and type onto these four
 * String properties.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class ConnectionResponse(
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("event") val event: String,
    @SerializedName("trading_pair_id") val tradingPairId: String,
    @SerializedName("type") val type: String
)
