package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the deposit_type_* strings to these constants; constant names are not the wire values.
 */
enum class DepositType {
    /** Blockchain deposits. */
    @SerializedName("deposit_type_blockchain")
    BLOCKCHAIN,

    /** Internal Transfer deposit. */
    @SerializedName("deposit_type_internal_transfer")
    INTERNAL_TRANSFER,

    /** Internal deposit. */
    @SerializedName("deposit_type_internal_deposit")
    INTERNAL_DEPOSIT,

    /** Iota Tangle deposit. */
    @SerializedName("deposit_type_iota")
    IOTA
}
