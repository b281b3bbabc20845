/*
 * Gson model for a KYC tier reply: success flag plus result.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

// KYC
class TierTwo(@SerializedName("success") val success: Boolean,
              @SerializedName("result") val result: Result
) {
    /**
     * form is nullable, so callers must handle its absence.
     */
    class Result(@SerializedName("status") val status: KycTierStatus, @SerializedName("form") val form: KycForm?)
}
