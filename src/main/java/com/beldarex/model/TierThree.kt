/*
 * Wraps a success flag and the KycTierThree form found under result.form.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class TierThree(
        @SerializedName("success")
        val success: Boolean,
        @SerializedName("result")
        val result: Result) {
    class Result(
            @SerializedName("form")
            val form: KycTierThree)
}
