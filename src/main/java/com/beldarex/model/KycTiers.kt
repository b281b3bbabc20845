package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
  "tier_one_status":   "kyc_status_saved",
  "tier_two_status":   "kyc_status_rejected",
  "tier_three_status": "kyc_status_not_available"
*/
class KycTiers(

  @field:SerializedName("tier_one_status")
  val tierOneStatus: KycTierStatus,

  @field:SerializedName("tier_two_status")
  val tierTwoStatus: KycTierStatus,

  @field:SerializedName("tier_three_status")
  val tierThreeStatus: KycTierStatus
)
