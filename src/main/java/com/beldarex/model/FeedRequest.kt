package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * action defaults to subscribe. Null tradingPairId and precision are dropped unless the Gson
 * instance serializes nulls.
 */
data class FeedRequest(

    /** Request action. */
    @SerializedName("action")
    val action: String = "subscribe",

    /** Request type. */
    @SerializedName("type")
    val type: FeedType,

    /** Request trading pair ID. */
    @SerializedName("trading_pair_id")
    val tradingPairId: String? = null,

    /** Request precision. */
    @SerializedName("precision")
    val precision: String? = null
)
