/*
 * Builds a funding feed message whose action defaults to subscribe; currency and precision stay
 * null unless given.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

data class FundingFeedRequest(
    @SerializedName("action") val action: String = "subscribe",
    @SerializedName("type") val type: FeedType,
    @SerializedName("currency_id") val currencyId: String? = null,
    @SerializedName("precision") val precision: String? = null
)
