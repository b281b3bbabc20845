package com.beldarex.model

import com.google.gson.annotations.SerializedName

// Kyc
class KycTierOne(
	@SerializedName("first_name") val firstName: String,
	@SerializedName("last_name") val lastName: String,
	@SerializedName("birthday") val birthday: String,
	@SerializedName("nationality_country") val nationality: String,
	@SerializedName("nationality_state_province") val nationalityState: String? = null
)
