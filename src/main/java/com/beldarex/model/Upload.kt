/*
 * Holds an upload reply: a success flag plus a result carrying a message, a cache key and the
 * returned KYC tier-one form.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class Upload(
    @SerializedName("success") val success: Boolean,
    @SerializedName("result") val result: Result
) {

    class Result(
        @SerializedName("message") val message: String,
        @SerializedName("cache_key") val cacheKey: String,
        @SerializedName("form") val form: KycTierOne
    )
}
