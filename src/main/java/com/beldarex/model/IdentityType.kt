/*
 * Identity document kinds that Gson reads from passport, identification and driver_license.
 * displayText is a string resource id rather than text, so it must be resolved through resources
 * before it is shown.
 */
package com.beldarex.model

import com.beldarex.exchange.R

import com.google.gson.annotations.SerializedName

enum class IdentityType(val displayText: Int) {

    @SerializedName("passport")
    PASSPORT(R.string.exchange_kyc_identity_option_passport),

    @SerializedName("identification")
    IDENTIFICATION(R.string.exchange_kyc_identity_option_identification),

    @SerializedName("driver_license")
    DRIVER_LICENSE(R.string.exchange_kyc_identity_option_driver_license)

}
