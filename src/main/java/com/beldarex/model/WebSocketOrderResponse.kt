/*
 * Order message from the socket: header under "h", optional order under "d".
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class WebSocketOrderResponse(
    @SerializedName("h") val header: WebSocketResponseHeader,
    @SerializedName("d") val data: OrdersObject? = null
)
