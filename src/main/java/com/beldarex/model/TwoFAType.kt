/*
 * Two-factor authentication methods, matched to their lowercase JSON names.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class TwoFAType {
    @SerializedName("none")
    NONE,
    @SerializedName("sms")
    SMS,
    @SerializedName("totp")
    TOTP
}
