/*
 * Gson-mapped message with a channel id and nullable snapshot and update payloads; whichever key
 * is missing stays null.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class PrivaLinResponse(
    @SerializedName("channel_id")
    val channelId: String,
    @SerializedName("snapshot")
    val snapshot: Response.PrivaLin?,
    @SerializedName("update")
    val update: Response.PrivaLin?
)
