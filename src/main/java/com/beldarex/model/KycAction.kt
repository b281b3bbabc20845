/*
 * Gson form of a KYC request's intent, written as save or submit.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class KycAction {

    @SerializedName("save")
    SAVE,

    @SerializedName("submit")
    SUBMIT

}
