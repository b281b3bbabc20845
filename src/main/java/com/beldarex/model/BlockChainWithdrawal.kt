/*
 * Gson model of one blockchain withdrawal: its address, amount, status, confirmation counts and
 * timestamps.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class BlockChainWithdrawal {
    @SerializedName("withdrawal_id")
    var withdrawalId: String? = null
    @SerializedName("currency")
    var currency: String? = null
    @SerializedName("to_address")
    var toAddress: String? = null
    @SerializedName("memo")
    var memo: String? = null
        private set
    @SerializedName("amount")
    var amount = ""
    /**
     * Reads "tx_hash", with "txhash" accepted as an alternate key.
     */
    @SerializedName(alternate = ["txhash"], value = "tx_hash")
    var txhash = ""
    @SerializedName("status")
    var status: WalletTransStatus? = null
    @SerializedName("confirmations")
    var confirmations: Int = 0
    @SerializedName("required_confirmations")
    var requiredConfirmations: Int = 0
    /**
     * Unlike the other timestamps, a missing created_at stays 0 instead of null.
     */
    @SerializedName("created_at")
    var createdAt: Long = 0
    @SerializedName("updated_at")
    var updatedAt: Long? = null
    @SerializedName("completed_at")
    var completedAt: Long? = null
    @SerializedName("fee")
    var fee: String? = null
    @SerializedName("user_id")
    var userId: String? = null
    @SerializedName("sent_at")
    var sentAt: Long? = null
}
