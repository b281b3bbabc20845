/*
 * Lists the KYC tier states, each read and written as its kyc_status_ prefixed string; Gson maps
 * an unlisted string to null.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class KycTierStatus {
  @SerializedName("kyc_status_not_available")
  NOT_AVAILABLE,
  @SerializedName("kyc_status_saved")
  SAVED,
  @SerializedName("kyc_status_queued")
  QUEUED,
  @SerializedName("kyc_status_rejected")
  REJECTED,
  @SerializedName("kyc_status_verified")
  VERIFIED,
  @SerializedName("kyc_status_queued_in_committee")
  QUEUED_IN_COMMITTEE,
}
