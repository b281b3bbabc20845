/*
 * Maps order types to the name or numeric code seen in JSON, and to the text resource shown for
 * each.
 */
package com.beldarex.model

import com.beldarex.exchange.R

import com.google.gson.annotations.SerializedName

enum class Type(val textResId: Int) {
    /**
     * Gson reads either the name or the numeric alternate, such as "limit" or "0", but writes the
     * name.
     */
    @SerializedName(value = "limit", alternate = ["0"])
    LIMIT(R.string.exchange_open_order_limit),

    @SerializedName(value = "market", alternate = ["1"])
    MARKET(R.string.exchange_open_order_market),

    @SerializedName(value = "market_stop", alternate = ["2"])
    STOP(R.string.exchange_open_order_stop),

    @SerializedName(value = "limit_stop", alternate = ["3"])
    LIMIT_STOP(R.string.exchange_open_order_stop_limit),

    @SerializedName(value = "trailing_fiat_stop", alternate = ["4"])
    TRAILING_FIAT_STOP(R.string.exchange_open_order_trailing_stop),

    @SerializedName(value = "fill_or_kill", alternate = ["5"])
    FILL_OR_KILL(R.string.exchange_open_order_fill_or_kill),

    @SerializedName(value = "trailing_percent_stop", alternate = ["6"])
    TRAILING_PERCENT_STOP(R.string.exchange_open_order_trailing_stop),

    /**
     * Has no numeric alternate and a resource id of zero.
     */
    @SerializedName(value = "modify")
    MODIFY(0);
}
