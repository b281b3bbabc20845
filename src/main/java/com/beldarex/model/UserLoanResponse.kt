/*
 * Carries a channel id and a loan list that is null when absent.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class UserLoanResponse(
        @SerializedName("channel_id")
        val channelId: String,
        @SerializedName("update")
        val update: List<Response.Loan>?)
