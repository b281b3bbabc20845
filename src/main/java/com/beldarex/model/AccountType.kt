/*
 * Enum values are read from the lowercase JSON strings given in SerializedName.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class AccountType {
    @SerializedName("none")
    NONE, @SerializedName("sms")
    SMS, @SerializedName("totp")
    TOTP, @SerializedName("new_device")
    NEW_DEVICE
}
