/*
 * Socket header that adds a nullable order type to the base fields.
 */
package com.beldarex.model

import com.google.gson.annotations.SerializedName

class WebSocketResponseHeader(
    @SerializedName("order_type") var orderType: Type?
) : BaseWebSocketResponseHeader()
