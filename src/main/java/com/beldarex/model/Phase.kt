/*
 * Maps the JSON phase names "beta" and "production" to constants.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class Phase {
    @SerializedName("beta") BETA,
    @SerializedName("production") PRODUCTION_ONLINE
}
