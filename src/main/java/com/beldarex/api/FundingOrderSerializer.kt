/*
 * A Gson deserializer that fills a fresh Response.FundingOrder from a twelve-element JSON array,
 * one field at a time. Indexes are read both through the kotson array accessor and through direct
 * element indexing. Enum-like fields go through the Gson context. Non-array input gives null.
 */
package com.beldarex.api

import com.beldarex.model.OrdersEvent
import com.beldarex.model.Response
import com.beldarex.model.Side
import com.beldarex.model.State
import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.bool
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.int
import com.github.salomonbrys.kotson.long
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

class FundingOrderSerializer : JsonDeserializer<Response.FundingOrder> {
    override fun deserialize(
            json: JsonElement,
            type: Type?,
            context: JsonDeserializationContext
    ): Response.FundingOrder? {
        if (json.isJsonArray) {
            val order = Response.FundingOrder()
            order.id = json.array[0].string
            order.timestamp = json[1].long
            // A JSON null at index 2 leaves completedAt null; otherwise the number becomes a Date,
            // read as milliseconds since the epoch.
            order.completedAt = if (json[2].isJsonNull) null else Date(json[2].long)
            order.currency = json[3].string
            // State and side are mapped by whatever adapters the context has for State and Side.
            order.state = context.deserialize(json.array[4], State::class.java)
            // The event is null only when element 5 is a JSON null; any other value is handed to
            // the context.
            order.event =
                    if (json[5].isJsonNull) null else context.deserialize<OrdersEvent>(
                        json.array[5], OrdersEvent::class.java)
            order.side = context.deserialize(json[6], Side::class.java)
            // rate, size and filled stay strings, so no rounding happens here. Only period is
            // parsed as an int.
            order.rate = json[7].string
            order.size = json[8].string
            order.filled = json[9].string
            order.period = json[10].int
            order.autoRefund = json[11].bool

            return order
        } else {
            return null
        }
    }
}
