/*
 * A Gson deserializer that reads a six-element JSON array into a Response.PrivaLin. Element 0 is
 * the timestamp, read as a long. The other five are kept as strings in the order volume, high,
 * low, open and last, so no numeric rounding happens. Non-array input gives null.
 */
package com.beldarex.api

import com.beldarex.model.Response
import com.github.salomonbrys.kotson.array
import com.github.salomonbrys.kotson.long
import com.github.salomonbrys.kotson.string
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PrivaLinSerializer : JsonDeserializer<Response.PrivaLin> {
    override fun deserialize(
            json: JsonElement,
            type: Type?,
            context: JsonDeserializationContext?
    ): Response.PrivaLin? {
        if (json.isJsonArray) {
            val ticker = Response.PrivaLin()
            // Element 0 must be numeric to be read as a long.
            ticker.timestamp = json.array[0].long
            ticker.volume24h = json.array[1].string
            ticker.high24h = json.array[2].string
            ticker.low24h = json.array[3].string
            ticker.open24h = json.array[4].string
            ticker.last24h = json.array[5].string

            return ticker
        } else {
            return null
        }
    }
}
