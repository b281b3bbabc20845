/*
 * Maps a five-slot JSON array to a TradesObject for Gson, in the order id, timestamp, maker side,
 * size and price. The side goes through the context so its adapter decodes it, and non-array input
 * yields null.
 */
package com.beldarex.api

import com.beldarex.model.Side
import com.beldarex.model.TradesObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TradeObjectSerializer : JsonDeserializer<TradesObject> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): TradesObject? {
        return if (json.isJsonArray) {
            TradesObject(
                tradeId = json.asJsonArray.get(0).asString,
                timestamp = json.asJsonArray.get(1).asLong,
                makerSide = context.deserialize<Side>(json.asJsonArray.get(2), Side::class.java),
                size = json.asJsonArray.get(3).asString,
                price = json.asJsonArray.get(4).asString
            )
        } else null
    }
}
