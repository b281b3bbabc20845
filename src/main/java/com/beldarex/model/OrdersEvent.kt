/*
 * Lists the kinds of order lifecycle events. Gson's SerializedName binds each one to its lowercase
 * JSON string, for example "cancel_pending" for CANCEL_PENDING.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

enum class OrdersEvent {
    @SerializedName("opened")
    OPENED,
    @SerializedName("modified")
    MODIFIED,
    @SerializedName("executed")
    EXECUTED,
    @SerializedName("triggered")
    TRIGGERED,
    @SerializedName("cancelled")
    CANCELLED,
    @SerializedName("cancel_pending")
    CANCEL_PENDING,
    @SerializedName("cancel_rejected")
    CANCEL_REJECTED,
    @SerializedName("modify_rejected")
    MODIFY_REJECTED,
    @SerializedName("execute_rejected")
    EXECUTE_REJECTED,
    @SerializedName("trigger_rejected")
    TRIGGER_REJECTED,
}
