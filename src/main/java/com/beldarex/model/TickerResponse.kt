package com.beldarex.model

import com.google.gson.annotations.SerializedName

// Ticker Channel
class TickerResponse(
    @SerializedName("channel_id")
    val channelId: String,
    @SerializedName("snapshot")
    val snapshot: Response.Ticker?,
    @SerializedName("update")
    val update: Response.Ticker?)
