package com.beldarex.model

import d.p.c.a.c_2

/**
 * Annotation strings differ from constant names, so renaming a constant leaves its string
 * unchanged.
 */
enum class KycTierStatus {
  @c_2("kyc_status_not_available")
  NOT_AVAILABLE,
  @c_2("kyc_status_saved")
  SAVED,
  @c_2("kyc_status_queued")
  QUEUED,
  @c_2("kyc_status_rejected")
  REJECTED,
  @c_2("kyc_status_verified")
  VERIFIED,
  @c_2("kyc_status_queued_in_committee")
  QUEUED_IN_COMMITTEE,
}
