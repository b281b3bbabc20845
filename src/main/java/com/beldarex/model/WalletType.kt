/*
 * Wallet categories as named in JSON; toString lowercases the constant name with Locale.ROOT, so
 * COB_POINT prints as cob_point, matching its serialized name.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class WalletType {
    @SerializedName("exchange")
    EXCHANGE,
    @SerializedName("margin")
    MARGIN,
    @SerializedName("funding")
    FUNDING,
    @SerializedName("tradable")
    TRADABLE,
    @SerializedName("coblet")
    COBLET,
    @SerializedName("cob_point")
    COB_POINT;

    override fun toString() = super.toString().toLowerCase(java.util.Locale.ROOT)
}
