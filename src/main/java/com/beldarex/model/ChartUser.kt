/*
 * Gson model holding a chart user's id and email.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class ChartUser(
        @field:SerializedName("id")
        val id: String,
        @field:SerializedName("email")
        val email: String
)
