package com.beldarex.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

/**
 * Non-primitive JSON throws IllegalStateException; a non-numeric primitive throws
 * NumberFormatException; a fractional number is truncated, e.g. 1500.9 becomes 1500.
 */
private object BeldarexApiServiceFactoryJwtPayloadSerializerDeserialize11 : JsonDeserializer<Date> {

    // The value is read as a long of epoch milliseconds
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) = Date(json.asJsonPrimitive.asLong)
}
