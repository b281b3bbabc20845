/*
 * Withdrawal states as named in JSON: pending or completed.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class WithdrawalStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("completed")
    COMPLETED,
}
