/*
 * Order states parsed from JSON, each tied to a label string resource.
 */
package com.beldarex.model

import com.beldarex.exchange.R

import com.google.gson.annotations.SerializedName

/**
 * Every constant passes its own resource, so the Zendesk SDK default is not used here.
 */
enum class State(val textResId: Int = com.zendesk.sdk.R.string.app_name) {
    /**
     * NEW and QUEUED share the pending label, so labels cannot tell them apart.
     */
    @SerializedName("new")
    NEW(R.string.exchange_open_order_pending),
    @SerializedName("queued")
    QUEUED(R.string.exchange_open_order_pending),
    @SerializedName("open")
    OPEN(R.string.exchange_open_order_active),
    @SerializedName("partially_filled")
    PARTIALLY_FILLED(R.string.exchange_open_order_partially_filled),
    @SerializedName("filled")
    FILLED(R.string.exchange_open_order_filled),
    @SerializedName("cancelled")
    CANCELLED(R.string.exchange_open_order_cancelled),
    @SerializedName("rejected")
    REJECTED(R.string.exchange_open_order_rejected),
    @SerializedName("pending_cancellation")
    PENDING_CANCELLATION(R.string.exchange_open_order_pending_cancellation),
    @SerializedName("triggered")
    TRIGGERED(R.string.exchange_open_order_triggered)
}
