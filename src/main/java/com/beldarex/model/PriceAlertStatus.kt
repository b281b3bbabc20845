/*
 * Maps the lowercase JSON strings active and disabled to these constants.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class PriceAlertStatus {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("disabled")
    DISABLED,
}
