/*
 * Gson target for a channel message; snapshot and update stay null when their JSON keys are
 * missing.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class FundingLoanResponse(
	@SerializedName("channel_id") val channelId: String,
	@SerializedName("snapshot") val snapshot: List<FundingLoanObject>?,
	@SerializedName("update") val update: List<FundingLoanObject>?
)
