/*
 * Gson maps bid and ask to these constants, each carrying a label string resource.
 */
package com.beldarex.model

import com.beldarex.exchange.R

import com.google.gson.annotations.SerializedName

enum class Side(val textResId: Int) {
    @SerializedName("bid")
    BID(R.string.exchange_open_order_buy),
    @SerializedName("ask")
    ASK(R.string.exchange_open_order_sell)
}
