/*
 * Gson reads and writes each constant as the snake_case string in its annotation, and an unmatched
 * string becomes null.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

// Kyc status
enum class KycStatus {
	@SerializedName("rejected") REJECTED,
	@SerializedName("completed") COMPLETED,
	@SerializedName("pending_verification") PENDING_VERIFICATION,
	@SerializedName("not_submitted") NOT_SUBMITTED
}
