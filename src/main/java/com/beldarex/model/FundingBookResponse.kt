/*
 * Models a Gson-parsed funding book message for a channel; snapshot and update are both nullable,
 * and each holds lists of bid and ask levels.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class FundingBookResponse(
    @SerializedName("channel_id") val channelId: String,
    @SerializedName("snapshot") val snapshot: FundingBookData?,
    @SerializedName("update") val update: FundingBookData?
) {

    class FundingBookData(@SerializedName("bids") val bids: List<FundingBookObject>, @SerializedName("asks") val asks: List<FundingBookObject>)
}
