/*
 * Gson target for a channel message whose update carries one funding order or null.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class FundingOrderResponse(
	@SerializedName("channel_id") val channelId: String,
	@SerializedName("update") val update: Response.FundingOrder?
)
