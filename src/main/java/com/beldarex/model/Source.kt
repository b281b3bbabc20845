/*
 * Maps the JSON funds source to a constant carrying the string resource for its label.
 */
package com.beldarex.model

import com.beldarex.exchange.R

import com.google.gson.annotations.SerializedName

enum class Source(val textResId: Int) {
    @SerializedName("exchange") EXCHANGE(R.string.exchange_funds_source_exchange),
    @SerializedName("margin") MARGIN(R.string.exchange_funds_source_margin)
}
