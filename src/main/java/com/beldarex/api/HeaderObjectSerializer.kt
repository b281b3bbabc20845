/*
 * A Gson deserializer that builds a WebSocketResponseHeader from a JSON array. Element 3 goes to
 * the constructor. Channel id, version and data type are then set from elements 0 to 2. Non-array
 * input gives null.
 */
package com.beldarex.api

import com.beldarex.model.DataType
import com.beldarex.model.WebSocketResponseHeader
import com.github.salomonbrys.kotson.array
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class HeaderObjectSerializer : JsonDeserializer<WebSocketResponseHeader> {
    override fun deserialize(
            json: JsonElement,
            type: Type?,
            context: JsonDeserializationContext
    ): WebSocketResponseHeader? {
        if (json.isJsonArray) {
            // The model Type is fully qualified because Type here already names
            // java.lang.reflect.Type. Element 3 is read first because the constructor needs it.
            val header = WebSocketResponseHeader(context.deserialize<com.beldarex.model.Type>(json.array.elementAt(3), com.beldarex.model.Type::class.java))
            header.channelId = json.array[0].asString
            header.version = json.array[1].asString
            // Element 2 becomes the header's DataType field, which is separate from the model Type
            // passed to the constructor.
            header.type = context.deserialize(json.array[2], DataType::class.java)
            return header
        } else {
            return null
        }
    }
}
