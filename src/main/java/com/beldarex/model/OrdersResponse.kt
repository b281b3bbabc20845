package com.beldarex.model

import com.google.gson.annotations.SerializedName

// Orders Channel
class OrdersResponse(
    @SerializedName("channel_id")
    val channelId: String,
    @SerializedName("update")
    val update: OrdersObject?)
