/*
 * Builds a Response.Ticker from an eight-slot JSON array for Gson by setting fields on a fresh
 * ticker, and gives null for any non-array element.
 */
package com.beldarex.api

import com.beldarex.model.Response
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TickerSerializer : JsonDeserializer<Response.Ticker> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): Response.Ticker? {
        return if (json.isJsonArray) {
            Response.Ticker().apply {
                // Slot 0 is read as a long, and slots 1 to 7 are kept as text through asString,
                // which also accepts JSON numbers. An array shorter than eight throws at its first
                // missing index.
                timestamp = json.asJsonArray.get(0).asLong
                highestBid = json.asJsonArray.get(1).asString
                lowestAsk = json.asJsonArray.get(2).asString
                volume24h = json.asJsonArray.get(3).asString
                high24h = json.asJsonArray.get(4).asString
                low24h = json.asJsonArray.get(5).asString
                open24h = json.asJsonArray.get(6).asString
                price = json.asJsonArray.get(7).asString
            }
        } else null
    }
}
