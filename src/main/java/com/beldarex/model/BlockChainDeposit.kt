/*
 * Gson model of one blockchain deposit, with every field nullable or defaulted so missing JSON
 * keys still parse.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class BlockChainDeposit {
    @SerializedName("deposit_id")
    var depositId: String? = null
    @SerializedName("currency")
    var currency: String? = null
    @SerializedName("from_address")
    var fromAddress: String? = null
    @SerializedName("to_address")
    var toAddress: String? = null
    @SerializedName("memo")
    var memo: String? = null
        /**
         * Only Gson (through reflection) or this class can assign the memo.
         */
        private set
    @SerializedName("amount")
    var amount: String? = null
    /**
     * Gson reads "tx_hash" and also accepts "txhash"; if the key is absent the value stays an
     * empty string.
     */
    @SerializedName(alternate = ["txhash"], value = "tx_hash")
    var txhash = ""
    @SerializedName("status")
    var status: WalletTransStatus? = null
    @SerializedName("confirmations")
    var confirmations: Int = 0
    @SerializedName("required_confirmations")
    var requiredConfirmations: Int = 0
    @SerializedName("fee")
    var fee: String? = null
}
