/*
 * Gson-mapped record of one withdrawal, with each property filled from the JSON key in its
 * SerializedName annotation. It mirrors GenericDeposit but has approval_motion_id instead of fee.
 * The initial values remain when a key is absent.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class GenericWithdrawal {
    @SerializedName("id")
    var withdrawalId = ""

    @SerializedName("type")
    var type: WithdrawalType = WithdrawalType.BLOCKCHAIN

    @SerializedName("user_id")
    var userId = ""

    @SerializedName("currency_id")
    var currency = ""

    @SerializedName("amount")
    var amount = ""

    @SerializedName("status")
    var status: WalletTransStatus = WalletTransStatus.PROCESSING

    @SerializedName("created_at")
    var createdAt = 0L

    @SerializedName("completed_at")
    var completedAt: Long? = null

    /**
     * Typed Any?, so Gson fills this with its generic map, list or primitive form.
     */
    @SerializedName("additional_info")
    var additionalInfo: Any? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("is_cancelled")
    var isCancelled = false

    @SerializedName("ledger_type")
    var ledgerType: LedgerType? = null

    @SerializedName("approval_motion_id")
    var approvalMotionId: String? = null
}
