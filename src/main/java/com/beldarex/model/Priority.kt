/*
 * Maps the JSON priority strings to three constants of rising severity.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class Priority {
    @SerializedName("normal") NORMAL,
    @SerializedName("warning") WARNING,
    @SerializedName("critical") CRITICAL
}
