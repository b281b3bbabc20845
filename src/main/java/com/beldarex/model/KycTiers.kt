package com.beldarex.model

import d.p.c.a.c_2

/**
  "tier_one_status":   "kyc_status_saved",
  "tier_two_status":   "kyc_status_rejected",
  "tier_three_status": "kyc_status_not_available"
*/
class KycTiers(

  @field:c_2("tier_one_status")
  val tierOneStatus: KycTierStatus,

  @field:c_2("tier_two_status")
  val tierTwoStatus: KycTierStatus,

  @field:c_2("tier_three_status")
  val tierThreeStatus: KycTierStatus
)
