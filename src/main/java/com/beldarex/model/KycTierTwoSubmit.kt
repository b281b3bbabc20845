/*
 * Gson-mapped pair of a KycAction and an optional KycForm, which defaults to null.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class KycTierTwoSubmit(
    @SerializedName("action")
    val action: KycAction,
    @SerializedName("form")
    val form: KycForm? = null
)
