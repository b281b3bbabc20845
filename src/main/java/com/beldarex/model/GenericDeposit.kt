/*
 * Gson-mapped record of one deposit, with each property filled from the JSON key in its
 * SerializedName annotation. The initial values (empty strings, BLOCKCHAIN type, PROCESSING
 * status, zero creation time) remain whenever the response omits that key.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class GenericDeposit {
    @SerializedName("id")
    var depositId = ""

    @SerializedName("type")
    var type: DepositType = DepositType.BLOCKCHAIN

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
     * Typed Any?, so Gson fills this with its generic map, list or primitive form, and callers
     * must convert it themselves.
     */
    @SerializedName("additional_info")
    var additionalInfo: Any? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("is_cancelled")
    var isCancelled = false

    @SerializedName("ledger_type")
    var ledgerType: LedgerType? = null

    @SerializedName("fee")
    var fee: String? = null
}
