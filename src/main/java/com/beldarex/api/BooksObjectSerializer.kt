/*
 * A Gson deserializer that reads a JSON array positionally into a BooksObject. The first three
 * elements are taken as strings, and any input that is not an array gives null.
 */
package com.beldarex.api

import com.beldarex.model.BooksObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BooksObjectSerializer : JsonDeserializer<BooksObject> {
    override fun deserialize(json: JsonElement,
                             type: Type?,
                             context: JsonDeserializationContext?): BooksObject? {
        if (json.isJsonArray) {
            // An array shorter than three elements makes JsonArray.get throw.
            return BooksObject(json.asJsonArray.get(0).asString,
                    json.asJsonArray.get(1).asString,
                    json.asJsonArray.get(2).asString)
        } else {
            return null
        }
    }
}
