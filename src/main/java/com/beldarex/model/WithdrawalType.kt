/*
 * Withdrawal routes, each read from a JSON name that starts with withdrawal_type_.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class WithdrawalType {
    @SerializedName("withdrawal_type_blockchain")
    BLOCKCHAIN,
    @SerializedName("withdrawal_type_internal_transfer")
    INTERNAL_TRANSFER,
    @SerializedName("withdrawal_type_internal_withdrawal")
    INTERNAL_WITHDRAWAL,
    @SerializedName("withdrawal_type_iota")
    IOTA;
}
