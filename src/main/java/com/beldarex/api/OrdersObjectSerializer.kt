/*
 * Turns one order sent as a positional JSON array into an OrdersObject for Gson, reading thirteen
 * slots by index. Plain text and numbers are read with Kotson accessors. The enum slots for state,
 * event, side, type and source are handed back to the deserialization context.
 */
package com.beldarex.api

import com.beldarex.model.OrdersEvent
import com.beldarex.model.OrdersObject
import com.beldarex.model.Side
import com.beldarex.model.Source
import com.beldarex.model.State
import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.long
import com.github.salomonbrys.kotson.nullString
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import com.beldarex.model.Type as OrderType

class OrdersObjectSerializer : JsonDeserializer<OrdersObject> {
    /**
     * typeOfT is never consulted, so the same positional layout applies whatever type Gson asked
     * for. Indexes 0 to 10 must exist, because get throws past the end of the array, while 11 and
     * 12 are optional through elementAtOrNull.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): OrdersObject? {
        // A JSON object, primitive or null element returns null rather than throwing.
        return if (json.isJsonArray) {
            // Only the trading pair id accepts a JSON null here, and the enums go through context
            // so their registered adapters apply. A missing average price gives "0".
            OrdersObject(
                orderId = json.array.get(0).string,
                timestamp = json.array.get(1).long,
                tradingPairId = json.array.get(2).nullString,
                completedAt = json.array.get(3).string,
                status = context.deserialize<State>(json.array.get(4), State::class.java),
                event = context.deserialize<OrdersEvent>(json.array.get(5), OrdersEvent::class.java),
                side = context.deserialize<Side>(json.array.get(6), Side::class.java),
                type = context.deserialize<OrderType>(json.array.get(7), OrderType::class.java),
                size = json.array.get(8).string,
                price = json.array.get(9).string,
                filled = json.array.get(10).string,
                eqPrice = json.array.elementAtOrNull(11)?.string ?: "0",
                source = context.deserialize<Source>(json.array.elementAtOrNull(12), Source::class.java)
            )
        } else null
    }
}
