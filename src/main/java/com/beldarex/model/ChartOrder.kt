/*
 * Gson model of an order placed from a chart: the pair, size, price, side and type.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class ChartOrder(
        @field:SerializedName("trading_pair_id")
        val tradingPairId: String,
        @field:SerializedName("size")
        val size: String,
        @field:SerializedName("price")
        val price: String,
        @field:SerializedName("side")
        val side: Side,
        @field:SerializedName("type")
        val type: Type
)
