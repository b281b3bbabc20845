/*
 * Order book message for a channel, carrying a full snapshot, an incremental update, or both.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class BookResponse(@field:SerializedName("channel_id")
                   val channelId: String,
                   @SerializedName("snapshot")
                   val snapshot: OrderBookData?,
                   @SerializedName("update")
                   val update: OrderBookData?) {

    /**
     * Bid and ask price levels of one snapshot or update.
     */
    class OrderBookData(@field:SerializedName("bids")
                        val bids: List<BooksObject>,
                        @field:SerializedName("asks")
                        val asks: List<BooksObject>)
}
