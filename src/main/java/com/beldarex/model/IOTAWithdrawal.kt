/*
 * Gson holder for an IOTA withdrawal's address and hash, both empty by default.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class IOTAWithdrawal {
    @SerializedName("address")
    var address = ""

    @SerializedName("hash")
    var hash = ""
}
