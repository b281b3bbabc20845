/*
 * Lists wallet transaction states as named in JSON, and tells which of them count as final.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class WalletTransStatus {
    @SerializedName("tx_confirmed")
    CONFIRMED,
    @SerializedName("tx_pending_approval")
    PENDING_APPROVAL,
    @SerializedName("tx_pending_email_auth")
    PENDING_EMAIL_AUTH,
    @SerializedName("tx_pending_two_factor_auth")
    PENDING_2FA_AUTH,
    @SerializedName("tx_approved")
    APPROVED,
    @SerializedName("tx_processing")
    PROCESSING,
    @SerializedName("tx_sent")
    SENT,
    @SerializedName("tx_pending")
    PENDING,
    @SerializedName("tx_invalid")
    INVALID,
    @SerializedName("tx_rejected")
    REJECTED,
    @SerializedName("tx_cancelled")
    CANCELLED,
    @SerializedName("tx_timeout")
    TIMEOUT,
    @SerializedName("tx_unexpected")
    UNEXPECTED;

    /**
     * True for six states; the pending states, PROCESSING, TIMEOUT and UNEXPECTED return false, so
     * a timed-out or unexpected transaction still counts as unfinished.
     */
    val isFinished: Boolean
        get() = this == CONFIRMED
                || this == CANCELLED
                || this == SENT
                || this == INVALID
                || this == REJECTED
                || this == APPROVED
}
