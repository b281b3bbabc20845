package com.beldarex.model

import com.google.gson.annotations.SerializedName

/**
 * "s" and "u" are read and written; "snapshot" and "update" are accepted only when parsing.
 */
enum class DataType {
    /** Snapshot data. */
    @SerializedName(value = "s", alternate = ["snapshot"])
    SNAPSHOT,

    /** Update data. */
    @SerializedName(value = "u", alternate = ["update"])
    UPDATE,

    /** Error data. */
    @SerializedName("error")
    ERROR,

    /** Pong data. */
    @SerializedName("pong")
    PONG,

    /** Subscribed action success message. */
    @SerializedName("subscribed")
    SUBSCRIBED,

    /** Unsubscribed action success message. */
    @SerializedName("unsubscribed")
    UNSUBSCRIBED
}
