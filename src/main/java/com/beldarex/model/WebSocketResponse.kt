/*
 * Gson fills the untyped data field with generic maps, lists or primitives.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class WebSocketResponse<T>(
        @SerializedName("h")
        val header: T,
        @SerializedName("d")
        val data: Any)
