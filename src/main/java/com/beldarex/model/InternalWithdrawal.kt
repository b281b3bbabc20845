/*
 * Gson holder for an internal withdrawal's tx_hash, empty by default.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class InternalWithdrawal {
    @SerializedName("tx_hash")
    var txHash = ""
}
