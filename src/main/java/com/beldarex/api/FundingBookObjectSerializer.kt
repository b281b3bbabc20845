/*
 * A Gson deserializer that reads a JSON array positionally into a FundingBookObject. The first
 * five elements are taken as strings. Null or non-array input gives null.
 */
package com.beldarex.api

import com.beldarex.model.FundingBookObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FundingBookObjectSerializer : JsonDeserializer<FundingBookObject> {
    override fun deserialize(json: JsonElement?,
                             type: Type?,
                             context: JsonDeserializationContext?): FundingBookObject? {
        if (json != null && json.isJsonArray) {
            // Elements 0 to 4 are read in order, and an array shorter than five elements makes
            // JsonArray.get throw.
            return FundingBookObject(
                    json.asJsonArray.get(0).asString,
                    json.asJsonArray.get(1).asString,
                    json.asJsonArray.get(2).asString,
                    json.asJsonArray.get(3).asString,
                    json.asJsonArray.get(4).asString)

        } else {
            return null
        }
    }
}
