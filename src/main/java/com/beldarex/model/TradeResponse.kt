package com.beldarex.model

import com.google.gson.annotations.SerializedName

// Trade Channel
class TradeResponse(
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("snapshot") val snapshot: List<TradesObject>?,
    @SerializedName("update") val update: List<TradesObject>?)
